package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.InitialSyncController;

/**
 * The sync screen from the program's start: a user signed in through the account bridge opens it
 * from the More tab's Sync row; before the first full sync it offers the initial sync's retry,
 * which runs the initial sync, after which each module's row (favorites, recents, reading,
 * settings) shows its state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class SyncScreenFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void syncScreenShowsEachModulesState() throws Exception {
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "sync-screen@example.com", "secret12");
        Activity sync = LibraryKeptFromStartTest.openSyncScreen(home);
        assertEquals("SyncViewActivity", sync.getClass().getSimpleName());

        FromStart.waitFor(() -> findText(sync, sync.getString(R.string.data_sync_initial_sync_fail_title)) != null);
        LibraryKeptFromStartTest.retryInitialSync(sync);

        for (int row : new int[] {R.string.data_sync_favorite_manga, R.string.recent_search_Recent,
                R.string.data_sync_reading_progress, R.string.data_sync_settting_preferences}) {
            FromStart.waitFor(() -> findText(sync, sync.getString(row)) != null);
        }
        assertEquals(true, InitialSyncController.isFullSyncDone());
        FromStart.waitFor(() -> findText(sync, sync.getString(R.string.syncing)) == null);
        assertNull(findText(sync, sync.getString(R.string.sync_fail_tap_to_retry)));
        assertNull(findText(sync, sync.getString(R.string.data_sync_initial_sync_fail_title)));
    }
}
