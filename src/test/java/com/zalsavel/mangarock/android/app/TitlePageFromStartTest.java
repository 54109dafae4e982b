package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsavel.mangarock.server.ReplacementServer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import org.json.JSONObject;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import zalsavel.Injector;
import zalsavel.MangaChapterStore;
import zalsavel.SourceCategoryFilter;

/**
 * From the program's start: on a title's page the chapter block's menu opens the chapter list,
 * where the picked chapters are marked read, and a related title ("best to read next") opens its
 * page; the page of a title in a source the remote config steers away from offers its copy in the
 * app's own source, and switching shows that copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TitlePageFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    private static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls through the page's list (from the top again at its end) until a view with the id is shown. */
    private static View scrollTo(RecyclerView list, int id) throws InterruptedException {
        FromStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (findShown(list, id) == null) {
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, 300);
                } else {
                    list.scrollToPosition(0);
                }
                return false;
            }
            return true;
        });
        return findShown(list, id);
    }

    /** Runs first (name order): the chapter store keeps the database of the first test's app. */
    @Test
    public void aTitlesChaptersAreMarkedReadAndARelatedTitleOpens() throws Exception {
        Activity page = TitleScreenFromStartTest.openTitle();
        FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(page).viewModel.currentManga != null);
        int shown = TitleScreenFromStartTest.fragment(page).viewModel.currentManga.getId();

        TitleScreenFromStartTest.chapterRow(page);
        // The chapter block's menu: "mark as" opens the chapter list; all picked are marked read.
        scrollTo(page.findViewById(R.id.recycler_view), R.id.btnMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.action_mark_as, 0);
        FragmentManager fragments = TitleScreenFromStartTest.fragment(page).getChildFragmentManager();
        FromStart.waitFor(() -> fragments.findFragmentByTag("mark-as-read-chapters") != null
                && fragments.findFragmentByTag("mark-as-read-chapters").getView() != null);
        View chapters = fragments.findFragmentByTag("mark-as-read-chapters").getView();
        RecyclerView rows = chapters.findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        Toolbar toolbar = chapters.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_select_all, 0));
        chapters.findViewById(R.id.btn_primary).performClick();
        FromStart.waitFor(() -> fragments.findFragmentByTag("mark-as-read-chapters") == null);
        MangaChapterStore store = Injector.instance.component.repositoryManager().chapterRepository;
        List<MangaChapter> all = store.loadChapters(shown, true).blockingFirst();
        assertEquals(rows.getAdapter().getItemCount() - 1, all.size()); // a select-all row above the chapters
        for (MangaChapter chapter : all) {
            assertTrue(chapter.getTitle(), store.isChapterRead(chapter.getId()));
        }

        // "Best to read next" lists a related title: a tap opens its page.
        TextView related = (TextView) scrollTo(page.findViewById(R.id.recycler_view), R.id.targetTitle);
        String name = related.getText().toString();
        View card = related;
        while (card.getId() != R.id.containerId) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent opened = FromStart.nextStarted(page);
        assertEquals("manga_info_read_next", opened.getStringExtra("location-tracking"));
        assertNotEquals(shown, opened.getIntExtra("manga_id", shown));
        Activity other = FromStart.launch(opened);
        FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(other).viewModel.currentManga != null);
        assertEquals(name, TitleScreenFromStartTest.fragment(other).viewModel.currentManga.getName());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View warning() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().findViewById(R.id.dialog_force_continue_anyway) : null;
    }

    @Test
    public void bSteeredAwaySourcesTitleSwitchesToTheAppsSource() throws Exception {
        // The server's Quiet Orbit (source 72) has its copy in the app's source: The Paper Lighthouse.
        JsonObject orbit = ReplacementServer.ensureStarted().title(1003);
        orbit.addProperty("mrs_series_mid", 1001);
        try {
            AppCompatActivity home = (AppCompatActivity) FromStart.home();
            // The remote config steers readers away from source 72 (Lantern Press).
            Injector.instance.remoteConfig().setDefault("server-nab-source-config", new JSONObject(
                    "{\"rofmr_android_nab_source_config\":{\"enable\":true,\"force_usage_for_sources\":[72]}}"));
            home.findViewById(R.id.main_toolbar).performClick();
            FromStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int lantern = 0;
            while (!"Lantern Press".equals(choices.getAdapter().getItem(lantern).toString())) {
                lantern++;
            }
            choices.performItemClick(choices.getChildAt(lantern), lantern, lantern);
            View root = home.getWindow().getDecorView();
            FromStart.waitFor(() -> findText(root, "Quiet Orbit") != null);
            View card = findText(root, "Quiet Orbit");
            while (!card.hasOnClickListeners()) {
                card = (View) card.getParent();
            }
            card.performClick();
            // A title of a steered-away source may first warn that the source is broken: "continue anyway".
            FromStart.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null || warning() != null);
            if (warning() != null) {
                warning().performClick();
            }
            Activity page = FromStart.launch(FromStart.nextStarted(home));
            FromStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_force_switch) != null);
            assertEquals(1003, TitleScreenFromStartTest.fragment(page).viewModel.currentManga.getId());
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_force_switch).performClick();
            FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(page).viewModel.currentManga.getId() == 1001);
            FromStart.waitFor(() -> TitleScreenFromStartTest.showsText(page.getWindow().getDecorView(), "The Paper Lighthouse"));
            assertEquals(71, SourceCategoryFilter.getInstance().preferences.getInt("manga-source"));
            assertTrue(page.getIntent().getIntExtra("manga_id", 0) == 1003
                    && TitleScreenFromStartTest.fragment(page).getArguments().getInt("manga_id") == 1001);
        } finally {
            orbit.remove("mrs_series_mid");
        }
    }
}
