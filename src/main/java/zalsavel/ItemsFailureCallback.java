/*
 * Error consumer for a chapter delete. It keeps the presenter and the affected collection, then
 * passes them with the Throwable to DeleteChapterPresenter.onDeleteFailed.
 */
package zalsavel;

import java.util.Collection;
import io.reactivex.functions.Consumer;

final class ItemsFailureCallback implements Consumer {
    private final DeleteChapterPresenter owner;
    private final Collection items;
    
    public ItemsFailureCallback(DeleteChapterPresenter presenter, Collection collection) {
        owner = presenter;
        items = collection;
    }
    
    @Override
    public final void accept(Object obj) {
        DeleteChapterPresenter.onDeleteFailed(owner, items, (Throwable) obj);
    }
}
