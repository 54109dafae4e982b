/*
 * Defers building the download list's section items from a captured list until call() runs, on
 * whichever thread invokes it.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

final class DownloadSectionsCallable implements Callable {
    private final List list;

    public DownloadSectionsCallable(List list) {
        this.list = list;
    }

    @Override
    public Object call() {
        return DownloadedChapterListPresenter.buildItems(this.list);
    }
}
