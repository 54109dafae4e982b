/*
 * Drives the app from its home screen under Robolectric in one test with two phases on the same
 * activity. First, two titles are favorited from their card menus on the For You strip and synced
 * to the cloud after sign-up. Favorites then sorts and groups them, removes them by edit dialog
 * and by long press, and a fresh login with a second sync must not bring them back. Second, one
 * title is opened in the reader, then appears in Recent and is removed by its edit dialog. The
 * helpers dismiss onboarding, read shown texts in view-tree order and fire toolbar items; tearDown
 * resets the shared singletons after each run.
 */
package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.ChapterPage;
import zalsavel.FavoriteStore;
import zalsavel.Injector;
import zalsavel.LocalChapterStore;
import zalsavel.SyncStatus;

/**
 * From the program's start: titles favorited from the menu of their card on a For You strip show
 * in Favorites, which sorts them, groups them by source and takes them out (edit dialog, long
 * press), from the cloud too; a title read shows in Recent, whose edit dialog takes it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class FavoritesEditFromStartTest {
    /**
     * Paired with id 1001 in the FavoriteStore and recent-manga checks; the latest-update sort is
     * expected to put it first.
     */
    static final String LIGHTHOUSE = "The Paper Lighthouse"; // updated last
    /**
     * Paired with id 1002; with LIGHTHOUSE it makes the source group's count of two.
     */
    static final String KNIGHTS = "Noodle Knights"; // of the same source

    @After
    public void tearDown() {
        // Runs posted main-thread work left by the test before FromStart.reset runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FromStart.reset();
    }

    /** The shown texts, top to bottom. */
    static List<String> texts(Activity activity) {
        // Texts are collected depth first, parent before children, shown views only, so index
        // comparisons stand for layout order only where that order matches the screen.
        List<String> texts = new ArrayList<>();
        for (TextView view : all(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            // String.valueOf turns a null text into "null" rather than throwing.
            texts.add(String.valueOf(view.getText()));
        }
        return texts;
    }

    /** The menu of the title's card on a For You strip (a long press), once the onboarding is done. */
    static PopupMenu cardMenu(Activity home, String name) throws InterruptedException {
        // The pager is checked with isShown next, so it must be in the layout first or the call
        // would hit null.
        FromStart.waitFor(() -> home.findViewById(R.id.for_you_onboarding) != null);
        ViewPager onboarding = home.findViewById(R.id.for_you_onboarding);
        if (onboarding.isShown()) {
            // Jumps to the last page because done() finds only shown views, and the done button
            // sits on that page.
            onboarding.setCurrentItem(onboarding.getAdapter().getCount() - 1);
            FromStart.waitFor(() -> done(onboarding) != null);
            done(onboarding).performClick();
            FromStart.waitFor(() -> {
                // Idling inside the condition advances the fade animation on each poll, so the
                // pager can become hidden.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pages fade out
                return !onboarding.isShown();
            });
        }
        View feed = home.findViewById(R.id.for_you_sections);
        FromStart.waitFor(() -> card(feed, name) != null);
        // The previous popup is kept so the wait below detects a new one; otherwise a menu left
        // from an earlier call would be returned.
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        card(feed, name).performLongClick();
        FromStart.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != before);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Returns the first shown view with the done id, or null while the last page is not yet laid
     * out.
     */
    static View done(ViewPager onboarding) {
        return all(onboarding, View.class, new ArrayList<View>()).stream()
                .filter(v -> v.getId() == R.id.onboarding_done).findFirst().orElse(null);
    }

    /**
     * Exact title match; null keeps the caller's waitFor polling until the strip loads.
     */
    static MangaThumbItem card(View feed, String name) {
        for (MangaThumbItem item : all(feed, MangaThumbItem.class, new ArrayList<MangaThumbItem>())) {
            if (name.equals(String.valueOf(item.titleView.getText()))) {
                return item;
            }
        }
        return null;
    }

    /** An item of the options menu the home screen's toolbar shows for the tab. */
    static void menu(Activity home, int itemId) throws InterruptedException {
        Toolbar toolbar = home.findViewById(R.id.main_toolbar);
        // The menu differs per tab, so the item must exist and be enabled before it is fired.
        FromStart.waitFor(() -> toolbar.isShown() && toolbar.getMenu().findItem(itemId) != null
                && toolbar.getMenu().findItem(itemId).isEnabled());
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        // performIdentifierAction only posts some results, such as opening a dialog; idling runs
        // them before the caller reads ShadowDialog.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void titlesFromTheStripAreInFavoritesAndRecentAndTakenOut() throws Exception {
        Activity home = FromStart.home();
        favoritesAreSortedGroupedBySourceAndRemoved(home);
        // Returns to the strip, which cardMenu needs, before the second phase.
        home.findViewById(R.id.main_nav_discover).performClick();
        aTitleReadShowsInRecentAndIsTakenOut(home);
    }

    static void favoritesAreSortedGroupedBySourceAndRemoved(Activity home) throws Exception {
        cardMenu(home, LIGHTHOUSE).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        // Favoriting completes asynchronously, so the store is polled.
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(1001));
        cardMenu(home, KNIGHTS).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(1002));
        // signed up: the initial sync takes them to the cloud
        AccountBridgeCalls.call(home, "signUp", "favorites@example.com", "secret12");
        LibraryKeptFromStartTest.runInitialSync(home);
        // The sync must finish here, or the later check that removals left the cloud would prove
        // nothing.
        FromStart.waitFor(() -> LocalChapterStore.getFavoriteSyncManager().syncStatus == SyncStatus.COMPLETED);
        home.findViewById(R.id.main_nav_favorites).performClick();
        FromStart.waitFor(() -> texts(home).contains(LIGHTHOUSE) && texts(home).contains(KNIGHTS));
        // by name first; the sort dialog picks the latest update
        assertTrue(texts(home).indexOf(KNIGHTS) < texts(home).indexOf(LIGHTHOUSE));
        // The default name order puts KNIGHTS before LIGHTHOUSE; the latest-update sort must
        // reverse them.
        menu(home, R.id.action_sort);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.sort_by_latest_update).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The >= 0 guard matters because a missing LIGHTHOUSE gives -1, which would pass the <
        // test.
        FromStart.waitFor(() -> texts(home).indexOf(LIGHTHOUSE) >= 0 && texts(home).indexOf(LIGHTHOUSE) < texts(home).indexOf(KNIGHTS));

        menu(home, R.id.action_group_by_sources);
        // The source header counts both titles and must appear above them.
        FromStart.waitFor(() -> texts(home).contains("Harbor Scans (2)"));
        assertTrue(texts(home).indexOf("Harbor Scans (2)") < texts(home).indexOf(LIGHTHOUSE));

        // the edit dialog takes out the titles checked
        menu(home, R.id.action_edit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView titles = edit.getListView();
        // Clicking the item whose label equals KNIGHTS checks it; the positive button then removes
        // only the checked items.
        for (int i = 0; i < titles.getAdapter().getCount(); i++) {
            if (KNIGHTS.equals(String.valueOf(titles.getAdapter().getItem(i)))) {
                titles.performItemClick(null, i, i);
            }
        }
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitFor(() -> !FavoriteStore.getInstance().isFavorite(1002) && !texts(home).contains(KNIGHTS));
        assertTrue(texts(home).contains(LIGHTHOUSE));
        // a long press takes out one
        View row = (View) all(home.findViewById(R.id.recycler_view), TextView.class, new ArrayList<TextView>()).stream()
                .filter(v -> LIGHTHOUSE.contentEquals(v.getText())).findFirst().get().getParent().getParent();
        // The grandparent of the title text is the long-clickable row; the empty view shows once
        // no favorite is left.
        row.performLongClick();
        FromStart.waitFor(() -> home.findViewById(R.id.empty_view).isShown());
        assertFalse(FavoriteStore.getInstance().isFavorite(1001));

        // they left the cloud too: a second device's sync brings them not back
        AccountsFromStartTest.clearDevice(home);
        // Relaunching after the device data is cleared, then logging in and syncing, shows only
        // what the cloud still holds.
        Activity again = FromStart.launch(new Intent(home, home.getClass()));
        AccountBridgeCalls.call(again, "login", "favorites@example.com", "secret12");
        LibraryKeptFromStartTest.runInitialSync(again);
        assertFalse(FavoriteStore.getInstance().isFavorite(1001) || FavoriteStore.getInstance().isFavorite(1002));
    }

    static void aTitleReadShowsInRecentAndIsTakenOut(Activity home) throws Exception {
        cardMenu(home, LIGHTHOUSE).getMenu().performIdentifierAction(R.id.action_read_now, 0);
        // The reader intent is taken and built by hand, since Robolectric records started
        // activities without launching them.
        Intent intent = FromStart.nextStarted(home);
        assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the reader opens once per 600 ms
        ActivityController<ViewerActivity> controller = Robolectric.buildActivity(ViewerActivity.class, intent).setup().visible();
        ViewerActivity reader = controller.get();
        // Waits for a current chapter and a ChapterPage whose status is 3 before leaving.
        FromStart.waitFor(() -> reader.reader != null && reader.presenter.currentChapter != null
                && reader.reader.getPages().stream().anyMatch(p -> p instanceof ChapterPage && ((ChapterPage) p).status == 3));
        // back to the home screen: the chapter read goes to the history
        reader.onBackPressed();
        // Taking the reader down to destroy lets the read be recorded; the recent entry is then
        // polled.
        controller.pause().stop().destroy();
        FromStart.waitFor(() -> Injector.instance.component.getRepositories().recentMangaDao.getRecentManga(1001) != null);

        home.findViewById(R.id.main_nav_recent).performClick();
        // the first "how long ago" text loads the platform's date formats: slow on a busy machine
        for (int i = 0; i < 3 && !texts(home).contains(LIGHTHOUSE); i++) {
            // Up to three waits: a timeout at i = 0 or 1 passes assertTrue(i < 2), and one at i =
            // 2 fails the test. The loop stops early once the title shows.
            try {
                FromStart.waitFor(() -> texts(home).contains(LIGHTHOUSE));
            } catch (AssertionError notYet) {
                assertTrue(i < 2);
            }
        }
        menu(home, R.id.action_edit);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The edit dialog's list is found by searching its window for the first shown ListView.
        ListView titles = all(edit.getWindow().getDecorView(), ListView.class, new ArrayList<ListView>()).get(0);
        // Only LIGHTHOUSE was read, so exactly one entry is expected.
        FromStart.waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getCount() == 1);
        titles.performItemClick(null, 0, 0);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitFor(() -> !edit.isShowing() && home.findViewById(R.id.empty_view).isShown());
        assertFalse(texts(home).contains(LIGHTHOUSE));
        // The DAO returns null once the recent entry is deleted.
        assertNull(Injector.instance.component.getRepositories().recentMangaDao.getRecentManga(1001));
    }
}
