/*
 * An untyped Rx function bound to one presenter, so a stream of cursors can go through the
 * presenter's static query step.
 */
package zalsavel;

import android.database.Cursor;

import io.reactivex.functions.Function;

/**
 * Turns the new-updates cursor into the favorites query through
 * FavoritePresenter.queryFavoritesWithUpdates.
 */
final class FavoritesQueryFunction implements Function {
    private final FavoritePresenter presenter;

    public FavoritesQueryFunction(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(final Object o) {
        // A value that is not a Cursor throws ClassCastException.
        return FavoritePresenter.queryFavoritesWithUpdates(this.presenter, (Cursor) o);
    }
}
