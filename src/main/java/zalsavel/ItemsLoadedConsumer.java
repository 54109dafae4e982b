package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Hands each loaded group to FavoritePresenter.onItemsLoaded for the captured presenter.
 */
final class ItemsLoadedConsumer implements Consumer {
    private final FavoritePresenter presenter;

    public ItemsLoadedConsumer(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {
        FavoritePresenter.onItemsLoaded(this.presenter, (CursorGroup) o);
    }
}
