/*
 * An RxJava error consumer that reports a failed refresh to FavoriteListPresenter.onRefreshError.
 * It passes the stored presenter, item list and header list together with the Throwable.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Consumer;

final class RefreshFailureConsumer implements Consumer {
    private final FavoriteListPresenter presenter;
    private final List items;
    private final List headerItems;
    
    public RefreshFailureConsumer(final FavoriteListPresenter presenter, final List items, final List headerItems) {
        this.presenter = presenter;
        this.items = items;
        this.headerItems = headerItems;
    }
    
    @Override
    public final void accept(final Object o) {
        // The lists given at construction are passed as they are now, so the handler sees the same
        // list objects the refresh was working on.
        FavoriteListPresenter.onRefreshError(this.presenter, this.items, this.headerItems, (Throwable)o);
    }
}
