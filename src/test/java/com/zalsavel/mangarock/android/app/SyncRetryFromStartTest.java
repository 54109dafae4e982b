package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.zalsavel.mangarock.android.lib.background.ScheduledJobService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.FavoriteSyncManager;
import zalsavel.InitialSyncController;
import zalsavel.LocalChapterStore;
import zalsavel.SyncStatus;

/**
 * From the program's start: after the initial sync, the scheduled favorites sync runs while the
 * device has no network and fails; back online, the sync screen's favorites row offers a retry,
 * and tapping it syncs the favorites again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class SyncRetryFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void failedFavoritesSyncIsRetriedFromTheSyncScreen() throws Exception {
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "retry@example.com", "secret12");
        openSyncScreen(home);
        FavoriteSyncManager favorites = LocalChapterStore.getFavoriteSyncManager();
        FromStart.waitFor(() -> favorites.syncEnabled && favorites.syncStatus == SyncStatus.COMPLETED);

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ScheduledJobService jobs = Robolectric.buildService(ScheduledJobService.class).create().get();
        jobs.onStartJob(new JobParameters(null, null, 7, new PersistableBundle(), new Bundle(), null, 0,
                false, false, false, null, null, null));
        FromStart.waitFor(() -> favorites.syncStatus == SyncStatus.FAILED);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        Activity sync = openSyncScreen(home);
        String retry = sync.getString(R.string.sync_fail_tap_to_retry);
        FromStart.waitFor(() -> findText(sync, retry) != null);
        ((View) findText(sync, retry).getParent()).performClick();
        FromStart.waitFor(() -> favorites.syncStatus == SyncStatus.COMPLETED && findText(sync, retry) == null);
    }

    /**
     * Opens the sync screen from the More tab; before the first full sync, retries the initial
     * sync there and runs the service it starts.
     */
    private static Activity openSyncScreen(Activity home) throws Exception {
        Activity sync = LibraryKeptFromStartTest.openSyncScreen(home);
        if (!InitialSyncController.isFullSyncDone()) {
            LibraryKeptFromStartTest.retryInitialSync(sync);
            FromStart.waitFor(InitialSyncController::isFullSyncDone);
        }
        return sync;
    }
}
