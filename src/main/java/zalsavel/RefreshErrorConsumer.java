package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * An RxJava error consumer that sends each Throwable to FavoriteListPresenter.handleError for the
 * presenter it was built with.
 */
final class RefreshErrorConsumer implements Consumer {
    private final FavoriteListPresenter presenter;
    
    public RefreshErrorConsumer(final FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteListPresenter.handleError(this.presenter, (Throwable)o);
    }
}
