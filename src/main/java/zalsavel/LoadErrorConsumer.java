/*
 * An RxJava error consumer that reports each Throwable to FavoriteListPresenter.onLoadFailed for
 * the presenter it was built with.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class LoadErrorConsumer implements Consumer {
    private final FavoriteListPresenter presenter;
    
    public LoadErrorConsumer(final FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteListPresenter.onLoadFailed(this.presenter, (Throwable)o);
    }
}
