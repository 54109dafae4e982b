/*
 * Single process-wide holder of sync flags, created on first use behind a synchronized getter.
 * SyncWorkerScheduler sets syncing, and PushSubscriptionManager reads it to skip scheduling while
 * a sync runs.
 */
package zalsavel;

public final class SyncStateHolder
{

    private static volatile SyncStateHolder instance;

    public boolean pendingRetry;
    public boolean syncing;

    SyncStateHolder()
    {

    }

    public static synchronized SyncStateHolder getInstance()
    {
        if (instance == null)
            instance = new SyncStateHolder();

        return instance;
    }

}
