package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.mangarock.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppPreferences;

/**
 * A source the server adds is told to the user on a later start (a class of its own: the source
 * updater is a singleton that keeps the stores of the first app made in the process).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SourceAddedFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void sourceAddedByTheServerIsToldOnALaterStart() throws Exception {
        FromStart.home();
        JsonArray sources = ReplacementServer.ensureStarted().data().getAsJsonArray("sources");
        JsonObject added = sources.get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", 79);
        added.addProperty("name", "Tide Comics");
        sources.add(added);
        try {
            // The source list is compared at most once in half an hour: the last time was 31 min ago.
            AppPreferences.putLong("update_sources", System.currentTimeMillis() - 31 * 60 * 1000L);
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity home = FromStart.launch(FromStart.nextStarted(FromStart.launch(launcher)));
            assertEquals("MainActivity", home.getClass().getSimpleName());
            FromStart.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && AccountBridgeCalls.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    home.getString(R.string.dialog_source_added_message, "Tide Comics")) != null);
            Dialog told = ShadowDialog.getLatestDialog();
            assertTrue(told.isShowing());
            assertNotNull(AccountBridgeCalls.findText(told.getWindow().getDecorView(), home.getString(R.string.dialog_source_added_title)));
        } finally {
            sources.remove(added);
        }
    }
}
