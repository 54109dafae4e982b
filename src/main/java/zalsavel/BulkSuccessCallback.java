/*
 * Success counterpart of BulkFailureCallback: passes the captured presenter, flag and collection,
 * plus the emitted value cast to Boolean, to DownloadChapterPresenter.access$5000. A non-Boolean
 * emission fails the cast.
 */
package zalsavel;

import java.util.Collection;
import io.reactivex.functions.Consumer;

final class BulkSuccessCallback implements Consumer {
    private final DownloadChapterPresenter owner;
    private final boolean flag;
    private final Collection items;
    
    public BulkSuccessCallback(DownloadChapterPresenter presenter, boolean flag, Collection collection) {
        owner = presenter;
        this.flag = flag;
        items = collection;
    }
    
    @Override
    public final void accept(Object obj) {
        DownloadChapterPresenter.access$5000(owner, flag, items, (Boolean) obj);
    }
}
