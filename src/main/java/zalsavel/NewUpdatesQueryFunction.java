package zalsavel;

import io.reactivex.functions.Function;

/**
 * After the update check, queries the favorites with new chapters through
 * FavoritePresenter.queryNewUpdatesAfterCheck.
 */
final class NewUpdatesQueryFunction implements Function {
    private final FavoritePresenter presenter;

    public NewUpdatesQueryFunction(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(final Object o) {
        return FavoritePresenter.queryNewUpdatesAfterCheck(this.presenter, (Boolean) o);
    }
}
