package com.zalsavel.mangarock.android.worker;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import zalsavel.CacheFileFilter;
import zalsavel.Logger;

/**
 * Deletes the cache files left in the app's external files folder, the same files the launcher
 * removes at start, for a process that stays alive between launches.
 */
public class CleanUpWorker extends Worker {
    /** Six hours, in milliseconds: the "schedule-cleanup-interval" default. */
    public static final long REPEAT_INTERVAL = 6 * 60 * 60 * 1000L;

    private static final Logger log = Logger.builder().tag("CleanUpWorker").build();

    public CleanUpWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // No external storage, or an I/O error while listing, leaves nothing to clean.
        File directory = getApplicationContext().getExternalFilesDir(null);
        if (directory != null) {
            File[] files = directory.listFiles(CacheFileFilter.INSTANCE);
            if (files != null) {
                for (File each : files) {
                    if (!each.delete()) {
                        log.w("cannot delete %s", each.getName());
                    }
                }
            }
        }
        return Result.success();
    }
}
