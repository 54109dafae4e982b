/*
 * Callable that holds an owner with first and last bounds and returns
 * DownloadCoordinator.loadRange over them, so the range load can be run later.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class IntRangeCallTask implements Callable {
    private final DownloadCoordinator owner;
    private final int first;
    private final int last;
    
    public IntRangeCallTask(DownloadCoordinator loader, int first, int last) {
        this.owner = loader;
        this.first = first;
        this.last = last;
    }
    
    @Override
    public final Object call() {
        return DownloadCoordinator.loadRange(this.owner, this.first, this.last);
    }
}
