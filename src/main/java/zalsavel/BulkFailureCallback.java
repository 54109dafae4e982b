/*
 * RxJava error consumer for a bulk chapter operation. It keeps the presenter, a flag and the
 * affected collection from when it was built, then passes them with the Throwable to
 * DownloadChapterPresenter.access$5100.
 */
package zalsavel;

import java.util.Collection;
import io.reactivex.functions.Consumer;

final class BulkFailureCallback implements Consumer {
    private final DownloadChapterPresenter owner;
    private final boolean flag;
    private final Collection items;
    
    public BulkFailureCallback(DownloadChapterPresenter presenter, boolean flag, Collection collection) {
        owner = presenter;
        this.flag = flag;
        items = collection;
    }
    
    @Override
    public final void accept(Object obj) {
        DownloadChapterPresenter.access$5100(owner, flag, items, (Throwable) obj);
    }
}
