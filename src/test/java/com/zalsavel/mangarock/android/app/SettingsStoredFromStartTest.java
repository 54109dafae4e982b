package com.zalsavel.mangarock.android.app;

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
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens.settings.language.SettingsLanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import zalsavel.Injector;
import zalsavel.ThemeHelper;
import zalsavel.Workspace;

/**
 * Settings from the program's start: the theme chosen through the rofmr://switchThemes link and a
 * reader switch are stored and shown again by a new settings screen (and the reader's store); a
 * language chosen on the language screen is stored and checked when that screen opens again.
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

    static TextView findText(Activity activity, String text) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        return null;
    }
}
