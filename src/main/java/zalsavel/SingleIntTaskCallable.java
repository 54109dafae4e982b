/*
 * Callable that returns DownloadCoordinator.loadSingle for its owner and page index when called,
 * so a single load can be deferred.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class SingleIntTaskCallable implements Callable {
    private final DownloadCoordinator owner;
    private final int pageIndex;

    public SingleIntTaskCallable(DownloadCoordinator owner, int pageIndex) {
        this.owner = owner;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object call() {
        return DownloadCoordinator.loadSingle(this.owner, this.pageIndex);
    }
}
