/*
 * Starts the background sync as a one-time WorkManager job that needs a connected network, and
 * owns the handler thread used for delayed starts. Callers either call enqueueSyncWorker directly
 * or post syncRunnable on handler with a delay; both routes end in enqueueSyncWorker. That method
 * marks SyncStateHolder as syncing before it enqueues the job, and clears the mark if the enqueue
 * fails.
 */
package zalsavel;

import android.os.Handler;
import android.os.HandlerThread;

import com.zalsavel.mangarock.android.service.fbpush.SyncWorker;

import java.util.Collections;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

public final class SyncWorkerScheduler
{
    private static final Logger logger = Logger.builder().tag("SyncWorkerManager").build();
    private final Constraints workConstraints;
    public Handler handler;
    public Runnable syncRunnable;

    SyncWorkerScheduler()
    {
        this.syncRunnable = new SyncWorkerRunnable(this);
        Constraints.Builder builder = new Constraints.Builder();
        builder.setRequiredNetworkType(NetworkType.CONNECTED);
        this.workConstraints = builder.build();
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that has not started. Delayed posts then run on this thread and not on the main
        // looper.
        HandlerThread handlerThread = new HandlerThread("SyncWorkerManager - FBPush - HandlerThread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    public final void enqueueSyncWorker()
    {
        // Cancels any pending delayed post first, so an immediate start is not followed by a
        // second one from the 30-second timer. This happens even when the network policy then
        // blocks the start.
        this.handler.removeCallbacks(this.syncRunnable);
        if (NetworkPolicy.isAllowed())
        {
            try
            {
                // Set before enqueueing, so callers stop scheduling new syncs while this one is
                // pending.
                SyncStateHolder.getInstance().syncing = true;
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncWorker.class);
                builder.setConstraints(this.workConstraints);
                OneTimeWorkRequest workRequest = builder.build();
                WorkManager workManager = WorkManagerImpl.getInstance();


                // Throwing here lands in the catch below, which resets syncing.
                if (workManager == null)
                {
                    throw new IllegalStateException("WorkManager is not initialized properly." +
                            "  The most likely cause is that you disabled WorkManagerInitializer " +
                            "in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");

                }
                workManager.enqueue(Collections.singletonList(workRequest));
            } catch (Exception e)
            {

                // Clears the flag so later requests can schedule a sync again; the error is only
                // logged, not rethrown.
                SyncStateHolder.getInstance().syncing = false;
                logger.error("Error when trigger run worker manager");
            }
        }
    }
}
