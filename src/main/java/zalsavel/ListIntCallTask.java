/*
 * Callable that keeps an owner, a list and an index and returns DownloadCoordinator.loadListAt for
 * them. Unlike its siblings, its call declares that it may throw Exception.
 */
package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListIntCallTask implements Callable {
    private final DownloadCoordinator owner;
    private final List list;
    private final int index;
    
    public ListIntCallTask(DownloadCoordinator owner, List list, int index) {
        this.owner = owner;
        this.list = list;
        this.index = index;
    }
    
    @Override
    public final Object call() throws Exception {
        return DownloadCoordinator.loadListAt(this.owner, this.list, this.index);
    }
}
