/*
 * Runnable that the scheduler posts on its handler, so that a delayed post ends in
 * enqueueSyncWorker on the handler thread.
 */
package zalsavel;

final class SyncWorkerRunnable implements Runnable
{
    private final SyncWorkerScheduler manager;

    public SyncWorkerRunnable(final SyncWorkerScheduler manager)
    {
        this.manager = manager;
    }

    @Override
    public final void run()
    {
        this.manager.enqueueSyncWorker();
    }
}
