package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home shell from the program's start: each bottom navigation item shows its tab, and a
 * rofmr:// link given to the launcher reaches its handler through the home screen already shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeShellFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void eachNavigationItemShowsItsTab() throws Exception {
        FragmentActivity home = (FragmentActivity) FromStart.home();
        assertEquals("MainDiscoverFragment", shownTab(home));
        // items and tabs are parallel arrays, so index i of one pairs with index i of the other;
        // discover comes last, so the loop also checks the way back from MoreFragment to the
        // starting MainDiscoverFragment.
        int[] items = {R.id.main_nav_favorites, R.id.main_nav_recent, R.id.main_nav_downloads,
                R.id.main_nav_more, R.id.main_nav_discover};
        String[] tabs = {"FavoriteFragment", "RecentFragment", "DownloadMainFragment", "MoreFragment",
                "MainDiscoverFragment"};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            String tab = tabs[i];
            // If the wait gives up with an AssertionError, the comparison below fails instead,
            // with a message naming the expected and the shown tab.
            try {
                FromStart.waitFor(() -> tab.equals(shownTab(home)));
            } catch (AssertionError e) {
                assertEquals(tab, shownTab(home));
            }
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("main-tab");
            // The tab name is the failure message; being added is not enough, since the fragment
            // must also be resumed with its view shown.
            assertTrue(tab, fragment.isResumed() && fragment.getView() != null && fragment.getView().isShown());
        }
    }

    @Test
    public void rofmrLinkGivenToTheLauncherReachesItsHandler() throws Exception {
        Activity shown = FromStart.home();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rofmr://switchThemes"));
        // Flags 0 returns the activity whose intent filter takes the rofmr scheme, or null if none
        // does, which the next line reports.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no intent filter for rofmr://", launcher);
        // Setting the class name makes the intent explicit, so launch starts exactly the resolved
        // launcher activity.
        link.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity boot = FromStart.launch(link);
        assertEquals("BootstrapActivity", boot.getClass().getSimpleName());
        // the launcher opens the home screen, and the home screen already shown opens the link's page,
        // in either order
        Intent first = FromStart.nextStarted(shown);
        Intent second = FromStart.nextStarted(shown);
        assertNotNull(second);
        // The opened page is whichever of the two intents names SettingsActivity; the next line
        // takes the other as the home screen's intent.
        Intent opened = first.getComponent().getClassName().equals(SettingsActivity.class.getName()) ? first : second;
        Intent home = opened == first ? second : first;
        assertTrue(home.getComponent().getClassName().endsWith(".MainActivity"));
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail rather than read as 0.
        assertEquals(2, opened.getIntExtra(SettingsActivity.EXTRA_PAGE, -1));
    }

    private static String shownTab(FragmentActivity home) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("main-tab");
        // This returns null before any tab is added, so a wait keeps polling instead of throwing.
        return fragment == null ? null : fragment.getClass().getSimpleName();
    }
}
