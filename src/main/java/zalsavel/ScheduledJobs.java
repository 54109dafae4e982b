package zalsavel;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs ScheduledJobService runs when the system starts it, and their runner. Each job has an
 * interval key in the schedule store (ScheduleIntervalDefaults) and runs when at least that long
 * has passed since its last run: the favorites sync and the cleanup of the cache files. The parser
 * check and auto download keys have no work in this tree.
 */
public final class ScheduledJobs {
    public final ScheduledJobRunner runner;
    private final List<ScheduledJobRunner.Job> jobs = new ArrayList<>();

    ScheduledJobs(KeyValueStore schedule) {
        this.runner = new ScheduledJobRunner(schedule, jobs);
        jobs.add(new ScheduledJobRunner.Job("schedule-sync-favorites-interval", () -> {
            LocalChapterStore.getFavoriteSyncManager().syncFavorites();
            return null;
        }));
        jobs.add(new ScheduledJobRunner.Job("schedule-cleanup-interval", () -> {
            deleteCacheFiles(Injector.contextProvider.get());
            return null;
        }));
    }

    /**
     * Deletes the cache files in the app's external files folder, as the launcher does at start.
     * No external storage, or an I/O error while listing, leaves nothing to clean.
     */
    private static void deleteCacheFiles(Context context) {
        File directory = context.getExternalFilesDir(null);
        File[] files = directory == null ? null : directory.listFiles(CacheFileFilter.INSTANCE);
        if (files != null) {
            for (File each : files) {
                each.delete();
            }
        }
    }
}
