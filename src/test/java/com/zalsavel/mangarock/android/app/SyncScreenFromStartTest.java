package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalsavel.mangarock.android.data_sync.initial_sync.InitialSyncService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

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
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> findText(home, home.getString(R.string.more_sync)) != null);
        findText(home, home.getString(R.string.more_sync)).performClick();
        Intent next = FromStart.nextStarted(home);
        assertNotNull(next);
        Activity sync = FromStart.launch(next);
        assertEquals("SyncViewActivity", sync.getClass().getSimpleName());

        FromStart.waitFor(() -> findText(sync, sync.getString(R.string.data_sync_initial_sync_fail_title)) != null);
        findText(sync, sync.getString(R.string.common_Retry)).performClick();
        Intent[] service = new Intent[1];
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        FromStart.waitFor(() -> {
            for (Intent started = app.getNextStartedService(); started != null && service[0] == null;
                    started = app.getNextStartedService()) {
                if (started.getComponent().getClassName().equals(InitialSyncService.class.getName())) {
                    service[0] = started;
                }
            }
            return service[0] != null;
        });
        Robolectric.buildService(InitialSyncService.class, service[0]).create().startCommand(0, 1);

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
