package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * Hands a load failure to FavoritePresenter.onItemsLoadFailed for the captured presenter.
 */
final class ItemsLoadErrorConsumer implements Consumer {
    private final FavoritePresenter presenter;

    public ItemsLoadErrorConsumer(final FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object o) {
        FavoritePresenter.onItemsLoadFailed(this.presenter, (Throwable) o);
    }
}
