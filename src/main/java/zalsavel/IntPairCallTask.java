/*
 * Callable that holds an owner and a start and end pair and returns DownloadCoordinator.loadPair
 * for them when called, so the work can run later.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class IntPairCallTask implements Callable {
    private final DownloadCoordinator owner;
    private final int start;
    private final int end;
    
    public IntPairCallTask(DownloadCoordinator owner, int start, int end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
    
    @Override
    public final Object call() {
        return DownloadCoordinator.loadPair(this.owner, this.start, this.end);
    }
}
