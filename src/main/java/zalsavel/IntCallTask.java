/*
 * Callable that calls the static DownloadCoordinator.loadAt with its stored owner and index, so
 * the load can be handed to an executor.
 */
package zalsavel;

import java.util.concurrent.Callable;

public final class IntCallTask implements Callable {
    private final DownloadCoordinator owner;
    private final int index;

    public IntCallTask(DownloadCoordinator owner2, int index2) {
        this.owner = owner2;
        this.index = index2;
    }

    @Override
    public final Object call() {
        return DownloadCoordinator.loadAt(this.owner, this.index);
    }
}
