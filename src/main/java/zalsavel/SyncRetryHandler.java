package zalsavel;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link SyncRetryHandler} is used to schedule
 * and retry any sync related calls.
 */
public final class SyncRetryHandler {
  public Handler handler;
  private final String prefix;
  public int retryCount = 0;
  public SyncState state = SyncState.STOP;
  private Runnable retryTask = new Runnable() {
      public final void run() {
          handler.removeCallbacks(null);
          // State becomes STOP before retryRunnable runs. A scheduleRetry() called from inside it
          // therefore counts as a new attempt and doubles the delay.
          state = SyncState.STOP;
          retryRunnable.run();
      }
  };
  public SyncRetryHandler(String prefix, Runnable retryRunnable) {
    Intrinsics.checkParameterIsNotNull(prefix, "prefix");
    Intrinsics.checkParameterIsNotNull(retryRunnable, "retryRunnable");
    this.prefix = prefix;
    this.retryRunnable = retryRunnable;

    // All instances share one background thread. Retries run on that thread, not on
    // the caller's.
    handler = new Handler(sharedLooper());
  }

  private static HandlerThread sharedThread;

  private static synchronized Looper sharedLooper() {
    if (sharedThread == null) {
      sharedThread = new HandlerThread("SyncRetryHandlerService");
      sharedThread.start();
    }
    return sharedThread.getLooper();
  }

    public enum SyncState {
      RUNNING,
      STOP
    }

  public final void scheduleRetry() {
    // get ready to schedule the next retry;
    boolean alreadyRunning = state == SyncState.RUNNING;
    // Any pending retry is cancelled first, so at most one is queued.
    handler.removeCallbacks(retryTask);
    state = SyncState.STOP;
    // Without a network, nothing is queued and state stays STOP.
    if (NetworkPolicy.isAvailable()) {
      // exponential backoff: 10s, 20s, 40s, ...
      final long timerMills = 10 * ((long) Math.pow(2, retryCount)) * 1000L;

      handler.postDelayed(retryTask, timerMills);

      // Rescheduling while a retry is pending restarts the same delay rather than doubling it.
      if (!alreadyRunning) {
        retryCount++;
      }
      state = SyncState.RUNNING;
    }
  }
  public final Runnable retryRunnable;
}
