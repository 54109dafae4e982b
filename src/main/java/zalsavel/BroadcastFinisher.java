/*
 * Keeps a broadcast's PendingResult open until finish() runs, and at construction schedules an
 * IntentTimeoutRunnable with this finisher and its intent on the given executor.
 */
package zalsavel;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

final class BroadcastFinisher {

    final Intent intent;

    private final BroadcastReceiver.PendingResult pendingResult;
    private final ScheduledFuture<?> timeoutTask;
    /**
     * Read and written only inside the synchronized finish(), so pendingResult.finish() runs once
     * even when the timeout task and a normal finish race each other.
     */
    private boolean finished = false;

    BroadcastFinisher(Intent intent, BroadcastReceiver.PendingResult pendingResult, ScheduledExecutorService executorService) {
        this.intent = intent;
        this.pendingResult = pendingResult;
        // runs a timeout task after 9.5 seconds in case nothing finishes earlier
        this.timeoutTask = executorService.schedule(new IntentTimeoutRunnable(this, intent), 9500, TimeUnit.MILLISECONDS);
    }

    final synchronized void finish() {
        if (!finished) {
            pendingResult.finish();
            // cancel(false) lets a timeout task that is already running complete instead of
            // interrupting it.
            timeoutTask.cancel(false);
            finished = true;
        }
    }
}
