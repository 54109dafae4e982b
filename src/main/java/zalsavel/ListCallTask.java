/*
 * Callable that keeps an owner and a list and, when called, returns DownloadCoordinator.loadList
 * for that list.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListCallTask implements Callable {
    private final DownloadCoordinator owner;
    private final List list;
    
    public ListCallTask(DownloadCoordinator owner, List list) {
        this.owner = owner;
        this.list = list;
    }
    
    @Override
    public final Object call() {
        return DownloadCoordinator.loadList(this.owner, this.list);
    }
}
