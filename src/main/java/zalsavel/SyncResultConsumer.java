/*
 * An RxJava consumer that passes each Boolean sync result to FavoriteListPresenter.onSyncResult,
 * together with the presenter and item list fixed at construction.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Consumer;

final class SyncResultConsumer implements Consumer {
    private final FavoriteListPresenter presenter;
    private final List items;
    
    public SyncResultConsumer(final FavoriteListPresenter presenter, final List items) {
        this.presenter = presenter;
        this.items = items;
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteListPresenter.onSyncResult(this.presenter, this.items, (Boolean)o);
    }
}
