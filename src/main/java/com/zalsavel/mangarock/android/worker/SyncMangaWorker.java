package com.zalsavel.mangarock.android.worker;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import zalsavel.Injector;
import zalsavel.Logger;

/**
 * Brings the stored manga data up to date with the server (MangaDataStore.syncMangas). Enqueued
 * once per launch by the startup task; a failed sync is retried by WorkManager.
 */
public class SyncMangaWorker extends Worker {
    private static final Logger log = Logger.builder().tag("SyncMangaWorker").build();

    public SyncMangaWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Boolean synced = Injector.getAppComponent().repositoryManager().mangaDataStore.syncMangas().blockingFirst(Boolean.FALSE);
            log.d("sync mangas: %s", synced);
            return Result.success();
        } catch (Exception e) {
            log.e(e, "sync mangas failed");
            return Result.retry();
        }
    }
}
