/*
 * Background startup step that a BootstrapActivity starts once its config and restriction checks
 * pass. It stores the detected country, enqueues a one-off manga sync, schedules periodic cache
 * cleanup and marks the activity's startupDone. It then calls finishLaunch, which opens the next
 * screen.
 */
package com.zalsavel.mangarock.android.screens_v3.bootstrap;

import android.app.Activity;

import com.zalsavel.mangarock.android.worker.CleanUpWorker;
import com.zalsavel.mangarock.android.worker.SyncMangaWorker;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import zalsavel.PeriodicWorkScheduler;
import zalsavel.SafeAsyncTask;
import androidx.work.WorkManager;

import java.util.Collections;

final class StartupTask extends SafeAsyncTask {

    /**
     * Every caller shown passes the same activity for both arguments.
     */
    StartupTask(BootstrapActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    final BootstrapActivity activity;

    @Override
    public final Object runInBackground(Object[] params) throws Exception {
        return runStartupTasks();
    }

    private Void runStartupTasks() throws Exception {
        // The outer check skips the lock once startup is done. The inner check under configLock
        // stops a second concurrent task from repeating the work.
        if (!activity.startupDone.get()) {
            synchronized (activity.configLock) {
                if (!activity.startupDone.get()) {
                    try {
                        try {
                            String country = activity.mMangaRockService.getCountry();
                            activity.mAppConfig.putString("app-country", country);
                            BootstrapActivity.log.i("country", "Country name: " + country);
                        } catch (Exception exception) {
                            BootstrapActivity.log.e(exception, "Cannot detect country");
                        }
                        {
                            OneTimeWorkRequest syncWorkRequest =
                                    new OneTimeWorkRequest.Builder(SyncMangaWorker.class)
                                            .build();

                            // The unique name with REPLACE means a newer launch replaces a pending
                            // sync request instead of queueing a second one.
                            WorkManager
                                    .getInstance()
                                    .enqueueUniqueWork(
                                            SyncMangaWorker.class.getSimpleName(),
                                            ExistingWorkPolicy.REPLACE,
                                            Collections.singletonList(syncWorkRequest));

                            // periodically cleanup cache
                            PeriodicWorkScheduler.schedule(CleanUpWorker.class, CleanUpWorker.REPEAT_INTERVAL);
                        }

                    } catch (Exception e) {
                        BootstrapActivity.log.e(e, "Running startup tasks failed");
                    } finally {
                        // Set even on failure, so finishLaunch and onResume can still move on.
                        activity.startupDone.set(true);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onFinished() {
        // Hands control back to the activity, which opens the next screen only if this launch is
        // still the newest.
        activity.finishLaunch();
    }
}
