/*
 * Success counterpart of ItemsFailureCallback: passes the presenter, the same collection and the
 * emitted value cast to Boolean to DeleteChapterPresenter.onDeleteSucceeded.
 */
package zalsavel;

import java.util.Collection;
import io.reactivex.functions.Consumer;

final class ItemsSuccessCallback implements Consumer {
    private final DeleteChapterPresenter owner;
    private final Collection items;
    
    public ItemsSuccessCallback(DeleteChapterPresenter presenter, Collection collection) {
        owner = presenter;
        items = collection;
    }
    
    @Override
    public final void accept(Object obj) {
        DeleteChapterPresenter.onDeleteSucceeded(owner, items, (Boolean) obj);
    }
}
