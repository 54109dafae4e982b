package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.Injector;
import zalsavel.ThemeHelper;
import zalsavel.Workspace;

/**
 * Settings from the program's start: the theme chosen through the rofmr://switchThemes link and a
 * reader switch are stored and shown again by a new settings screen (and the reader's store); a
 * language chosen on the language screen is stored and checked when that screen opens again; the
 * notification switches show their defaults (on) from the start, and reader and notification
 * switches keep their values when a theme change makes the screen again; the
 * download settings open from the settings screen and store what downloads read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class SettingsStoredFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void themeAndReaderSettingAreStoredAndReadBack() throws Exception {
        FromStart.home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rofmr://switchThemes"));
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        link.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity boot = FromStart.launch(link);
        Activity home = FromStart.launch(FromStart.nextStarted(boot));
        Activity settings = FromStart.launch(FromStart.nextStarted(home));
        // the link opens the theme choice at once: the user picks dark
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(themes.isShowing());
        themes.getListView().performItemClick(null, 1, 1);
        assertEquals(R.style.MRDarkBlueTheme_NoActionBar, ThemeHelper.getThemeStyle(true));

        // a reader switch turned on in the settings
        TextView volumeRow = findText(settings, settings.getString(R.string.settings_viewer_volume_navigation));
        assertFalse(Injector.getAppComponent().getViewerPreferences().getBoolean("viewer-volume-navigation"));
        ((View) volumeRow.getParent()).performClick();
        assertTrue(Injector.getAppComponent().getViewerPreferences().getBoolean("viewer-volume-navigation"));

        // a new settings screen reads both back
        Activity again = FromStart.launch(new Intent(home, settings.getClass()));
        TextView themeTitle = findText(again, again.getString(R.string.settings_theme));
        TextView summary = ((View) themeTitle.getParent()).findViewById(R.id.settings_row_summary);
        assertEquals(again.getString(R.string.settings_theme_dark), summary.getText().toString());
        View row = (View) findText(again, again.getString(R.string.settings_viewer_volume_navigation)).getParent();
        assertTrue(((Switch) row.findViewById(R.id.settings_row_switch)).isChecked());
    }

    @Test
    public void chosenLanguageIsStoredAndReadBack() throws Exception {
        // the Workspace singleton outlives the test's app: it is made again over this app's stores
        java.lang.reflect.Field workspace = Workspace.class.getDeclaredField("instance");
        workspace.setAccessible(true);
        workspace.set(null, null);
        Activity home = FromStart.home();
        FragmentActivity screen = (FragmentActivity) FromStart.launch(new Intent(home, SettingsLanguageActivity.class));
        RecyclerView list = screen.findViewById(R.id.settings_language_recyclerview);
        FromStart.waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick(); // "de"
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("de", Workspace.getInstance().featureFlags.getString("app-language"));

        Activity again = FromStart.launch(new Intent(home, SettingsLanguageActivity.class));
        RecyclerView shown = again.findViewById(R.id.settings_language_recyclerview);
        FromStart.waitFor(() -> shown.getChildCount() > 1);
        assertFalse(((RadioButton) shown.getChildAt(0).findViewById(R.id.settings_language_item_radio)).isChecked());
        assertTrue(((RadioButton) shown.getChildAt(1).findViewById(R.id.settings_language_item_radio)).isChecked());
    }

    @Test
    public void readerAndNotificationSwitchesKeepTheirValuesAcrossAThemeChange() throws Exception {
        Activity home = FromStart.home();
        Activity settings = FromStart.launch(new Intent(home, SettingsActivity.class));
        // a fresh start shows the notification switches' defaults (the library store's): on
        for (int title : new int[]{R.string.settings_notify_new_chapters, R.string.settings_notify_stack,
                R.string.settings_notify_wallpapers, R.string.settings_notify_spins}) {
            assertTrue(switchOf(settings, title).isChecked());
        }
        switchRow(settings, R.string.settings_viewer_volume_navigation).performClick();
        switchRow(settings, R.string.settings_notify_stack).performClick();
        assertTrue(switchOf(settings, R.string.settings_viewer_volume_navigation).isChecked());
        assertFalse(switchOf(settings, R.string.settings_notify_stack).isChecked());

        // the theme row, dark: the screen is made again in the new theme
        ((View) findText(settings, settings.getString(R.string.settings_theme)).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        java.lang.reflect.Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        ActivityController<?> made = (ActivityController<?>) controller.get(org.robolectric.Shadows.shadowOf(settings));
        FromStart.waitFor(() -> made.get() != settings);
        Activity again = made.get();
        assertEquals(R.style.MRDarkBlueTheme_NoActionBar, ThemeHelper.getThemeStyle(true));

        assertTrue(switchOf(again, R.string.settings_viewer_volume_navigation).isChecked());
        assertFalse(switchOf(again, R.string.settings_notify_stack).isChecked());
        assertTrue(Injector.getAppComponent().getViewerPreferences().getBoolean("viewer-volume-navigation"));
        assertFalse(Injector.instance.appPreferences().getBoolean("favorite-stack-notifications"));
    }

    @Test
    public void downloadSettingsOpenFromTheSettingsAndStoreWhatDownloadsRead() throws Exception {
        Activity home = FromStart.home();
        Activity settings = FromStart.launch(new Intent(home, SettingsActivity.class));
        ((View) findText(settings, settings.getString(R.string.settings_download_title)).getParent()).performClick();
        Intent opened = FromStart.nextStarted(settings);
        assertEquals(SettingsDownloadActivity.class.getName(), opened.getComponent().getClassName());
        Activity downloads = FromStart.launch(opened);
        switchRow(downloads, R.string.settings_download_wifi_only).performClick();
        switchRow(downloads, R.string.settings_download_auto_delete).performClick();
        // what a download task and a title's download settings read
        assertTrue(Injector.instance.preferences().getBoolean("download-with-wifi-only"));
        assertTrue(new MangaSpecificData().isAutoDeleteChapter());
    }

    private static View switchRow(Activity activity, int title) {
        return (View) findText(activity, activity.getString(title)).getParent();
    }

    private static Switch switchOf(Activity activity, int title) {
        return switchRow(activity, title).findViewById(R.id.settings_row_switch);
    }
}
