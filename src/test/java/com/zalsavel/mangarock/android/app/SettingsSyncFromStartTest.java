package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AccountServicesProvider;
import zalsavel.AppPreferences;
import zalsavel.Injector;
import zalsavel.KeyValueStore;

/**
 * Settings sync from the program's start: a setting changed on the settings screen by a signed-in
 * user is pushed into the account's data, and the More tab pulls the account's settings back into
 * the device's stores when it shows again; a notification switch changed after that pull is pushed too,
 * and the Favorites tab shows the grouping pulled after it was changed there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class SettingsSyncFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void settingsArePushedAndPulled() throws Exception {
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "settings" + System.nanoTime() + "@example.com", "secret12");
        String userId = AccountServicesProvider.getInstance().getUserId();
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> findText(home, home.getString(R.string.viewer_Advanced_Settings)) != null);
        findText(home, home.getString(R.string.viewer_Advanced_Settings)).performClick();
        Intent next = FromStart.nextStarted(home);
        Activity settings = FromStart.launch(next);
        KeyValueStore prefs = Injector.instance.appPreferences();
        boolean before = prefs.getBoolean("downloaded-group-by-sources");

        ((View) findText(settings, settings.getString(R.string.settings_group_by_sources)).getParent()).performClick();
        FromStart.waitFor(() -> Boolean.valueOf(!before).equals(cloudGroupBySource(userId)));

        // The device's store loses it; on the next start, the More tab pulls the account's settings.
        prefs.putBoolean("downloaded-group-by-sources", before);
        Activity again = FromStart.launch(new Intent(home, home.getClass()));
        again.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> prefs.getBoolean("downloaded-group-by-sources") == !before);
        assertEquals(!before, prefs.getBoolean("favorites-group-by-sources"));

        // After that pull, a notification switch changed on the settings screen is what the next push sends.
        boolean stack = prefs.getBoolean("favorite-stack-notifications");
        findText(again, again.getString(R.string.viewer_Advanced_Settings)).performClick();
        Activity settingsAgain = FromStart.launch(FromStart.nextStarted(again));
        ((View) findText(settingsAgain, settingsAgain.getString(R.string.settings_notify_stack)).getParent()).performClick();
        FromStart.waitFor(() -> Boolean.valueOf(!stack).equals(cloudStackNotification(userId)));

        // A grouping changed on the Favorites tab gives way, there too, to the account's grouping that the next start pulls.
        again.findViewById(R.id.main_nav_favorites).performClick();
        FavoritesEditFromStartTest.menu(again, R.id.action_group_by_sources);
        Activity third = FromStart.launch(new Intent(home, home.getClass()));
        third.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> AppPreferences.getBoolean("favorites-group-by-sources", before) == !before);
        third.findViewById(R.id.main_nav_favorites).performClick();
        Toolbar toolbar = third.findViewById(R.id.main_toolbar);
        FromStart.waitFor(() -> toolbar.getMenu().findItem(R.id.action_group_by_sources) != null);
        assertEquals(!before, toolbar.getMenu().findItem(R.id.action_group_by_sources).isChecked());
    }

    @SuppressWarnings("unchecked")
    private static Object cloudStackNotification(String userId) {
        Map<String, Object> android = cloudAndroid(userId);
        Map<String, Object> notification = android == null ? null : (Map<String, Object>) android.get("notification");
        return notification == null ? null : notification.get("stackNotification");
    }

    private static Object cloudGroupBySource(String userId) {
        Map<String, Object> android = cloudAndroid(userId);
        return android == null ? null : android.get("groupBySource");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cloudAndroid(String userId) {
        Map<String, Object> data = FirebaseFirestore.getInstance().collection("MRUserDatas").document(userId).get()
                .getResult().getData();
        Map<String, Object> setting = data == null ? null : (Map<String, Object>) data.get("setting");
        return setting == null ? null : (Map<String, Object>) setting.get("android");
    }
}
