/*
 * An untyped Rx function that turns a static presenter call into a mapping step, bound to the
 * presenter it was built with.
 */
package zalsavel;

import android.database.Cursor;

import io.reactivex.functions.Function;

/**
 * Wraps each favorites cursor in a group through FavoritePresenter.toCursorGroup.
 */
final class FavoritesCursorMapper implements Function {
    private final FavoritePresenter presenter;

    public FavoritesCursorMapper(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(final Object o) {
        // A value that is not a Cursor throws ClassCastException.
        return FavoritePresenter.toCursorGroup(this.presenter, (Cursor) o);
    }
}
