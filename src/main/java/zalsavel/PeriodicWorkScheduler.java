package zalsavel;

import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

/**
 * Schedules a worker to repeat. The work is unique by the worker's class name and an existing
 * schedule is kept, so calling this on every launch does not restart the period.
 */
public final class PeriodicWorkScheduler {
    private PeriodicWorkScheduler() {
    }

    /**
     * @param repeatIntervalMillis time between two runs, in milliseconds
     */
    public static void schedule(Class<? extends ListenableWorker> workerClass, long repeatIntervalMillis) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(workerClass, repeatIntervalMillis, TimeUnit.MILLISECONDS)
                .build();
        WorkManager.getInstance().enqueueUniquePeriodicWork(workerClass.getSimpleName(),
                ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
