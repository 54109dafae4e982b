package zalsavel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Defers loadListAt(owner, list, index); the list reference is stored uncopied, so changes before
 * call() are seen.
 */
public final class ListIntCallTask implements Callable {
    private final DownloadCoordinator owner;
    private final List list;
    private final int index;
    
    public ListIntCallTask(DownloadCoordinator owner2, List list2, int index2) {
        this.owner = owner2;
        this.list = list2;
        this.index = index2;
    }
    
    @Override
    public final Object call() throws Exception {
        return DownloadCoordinator.loadListAt(this.owner, this.list, this.index);
    }
}
