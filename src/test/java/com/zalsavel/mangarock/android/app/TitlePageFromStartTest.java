package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsavel.mangarock.server.ReplacementServer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import zalsavel.FavoriteStore;
import zalsavel.Injector;
import zalsavel.LocalChapterStore;
import zalsavel.MangaChapterStore;
import zalsavel.SourceCategoryFilter;
import zalsavel.SyncStatus;

/**
 * From the program's start: on a title's page the chapter block's menu opens the chapter list,
 * where the picked chapters are marked read, and a related title ("best to read next") opens its
 * page; the page of a title in a source the remote config steers away from offers its copy in the
 * app's own source, and switching shows that copy; a signed-in user's page shows the title's history
 * synced; a title's artwork opens in the viewer, which shares it and saves each artwork to the pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TitlePageFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    /** Runs first (name order): the chapter store keeps the database of the first test's app. */
    @Test
    public void aTitlesChaptersAreMarkedReadAndARelatedTitleOpens() throws Exception {
        Activity page = TitleSteps.openTitleWithChapters();
        int shown = TitleScreenFromStartTest.fragment(page).viewModel.currentManga.getId();

        // The chapter block's menu: "mark as" opens the chapter list; all picked are marked read.
        View chapters = TitleSteps.openChapterList(page);
        RecyclerView rows = chapters.findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        Toolbar toolbar = chapters.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_select_all, 0));
        chapters.findViewById(R.id.btn_primary).performClick();
        FromStart.waitFor(() -> TitleSteps.chapterList(page) == null);
        MangaChapterStore store = Injector.instance.component.repositoryManager().chapterRepository;
        List<MangaChapter> all = store.loadChapters(shown, true).blockingFirst();
        assertEquals(rows.getAdapter().getItemCount() - 1, all.size()); // a select-all row above the chapters
        for (MangaChapter chapter : all) {
            assertTrue(chapter.getTitle(), store.isChapterRead(chapter.getId()));
        }

        // "Best to read next" lists a related title: a tap opens its page.
        TextView related = (TextView) TitleSteps.scrollTo(page.findViewById(R.id.recycler_view), R.id.targetTitle);
        String name = related.getText().toString();
        View card = related;
        while (card.getId() != R.id.containerId) {
            card = (View) card.getParent();
        }
        // its key genres read as the genres' names, not their ids
        String genres = ((TextView) card.findViewById(R.id.genres)).getText().toString();
        assertTrue(genres, java.util.Arrays.asList("Action", "Comedy", "Slice of Life").contains(genres));
        card.performClick();
        Intent opened = FromStart.nextStarted(page);
        assertEquals("manga_info_read_next", opened.getStringExtra("location-tracking"));
        assertNotEquals(shown, opened.getIntExtra("manga_id", shown));
        Activity other = FromStart.launch(opened);
        FromStart.waitFor(() -> TitleScreenFromStartTest.fragment(other).viewModel.currentManga != null);
        assertEquals(name, TitleScreenFromStartTest.fragment(other).viewModel.currentManga.getName());
    }

    @Test
    public void aaBestToReadCardsHeartAddsTheTitleToTheFavoritesAndTakesItOff() throws Exception {
        Activity page = TitleSteps.openTitleWithChapters();
        View card = TitleSteps.scrollTo(page.findViewById(R.id.recycler_view), R.id.targetTitle);
        while (card.getId() != R.id.containerId) {
            card = (View) card.getParent();
        }
        card.performClick();
        int related = FromStart.nextStarted(page).getIntExtra("manga_id", 0);
        View heart = card.findViewById(R.id.favoriteButton);
        heart.performClick();
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(related));
        heart.performClick();
        FromStart.waitFor(() -> !FavoriteStore.getInstance().isFavorite(related));
    }

    @Test
    public void bSteeredAwaySourcesTitleSwitchesToTheAppsSource() throws Exception {
        // The server's Quiet Orbit (source 72) has its copy in the app's source: The Paper Lighthouse.
        JsonObject orbit = ReplacementServer.ensureStarted().title(1003);
        orbit.addProperty("mrs_series_mid", 1001);
        try {
            Activity home = FromStart.home();
            // The remote config steers readers away from source 72 (Lantern Press).
            Injector.instance.remoteConfig().setDefault("server-nab-source-config", new JSONObject(
                    "{\"rofmr_android_nab_source_config\":{\"enable\":true,\"force_usage_for_sources\":[72]}}"));
            Activity page = TitleSteps.openTitle(home, "Lantern Press", "Quiet Orbit");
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

    @Test
    @Config(qualifiers = "w360dp-h1400dp") // the More tab shows its Sync row
    public void cSignedInUsersTitlePageShowsItsHistorySynced() throws Exception {
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "title-sync@example.com", "secret12");
        LibraryKeptFromStartTest.runInitialSync(home);
        // the page syncs the title's reading history: once it is down, no row says it is still syncing
        Activity page = TitleSteps.openTitleWithChapters();
        String oid = TitleScreenFromStartTest.fragment(page).viewModel.currentManga.getOid();
        FromStart.waitFor(() -> LocalChapterStore.isInitialized.getOrDefault(oid) // the title's sync has begun
                && LocalChapterStore.getReadingHistorySyncManager().getSyncStatus(oid) == SyncStatus.COMPLETED);
        FromStart.waitFor(() -> TitleSteps.findText(page.getWindow().getDecorView(),
                page.getString(R.string.data_sync_reading_progress_warning)) == null);
    }

    @Test
    public void dATitlesArtworkOpensInTheViewerSharesAndSaves() throws Exception {
        Activity page = TitleScreenFromStartTest.openTitle();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TitleSteps.scrollTo(list, R.id.btn_more).performClick(); // "more info": the artworks among them
        TitleSteps.scrollUntil(list, () -> DownloadsFromStartTest.all(list, ImageView.class, new ArrayList<ImageView>()).stream()
                .filter(v -> v.getId() == R.id.image && v.getParent() != list).findFirst().orElse(null)).performClick();
        Activity viewer = FromStart.launch(FromStart.nextStarted(page));
        FromStart.waitFor(() -> viewer.findViewById(R.id.btn_share) != null);
        viewer.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity(); // the chooser: no component
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String url = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(url, url.endsWith("/images/artwork/1001-1.png"));

        // Save on each page (swiped to) adds its artwork to the pictures, under the title's name, with a toast.
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(i);
            FromStart.waitFor(() -> shown(pager).<ImageView>findViewById(R.id.image).getDrawable() != null);
            ShadowToast.reset();
            shown(pager).findViewById(R.id.btn_save).performClick();
            assertEquals(viewer.getString(R.string.artwork_viewer_saved), ShadowToast.getTextOfLatestToast());
            List<ContentValues> pictures = shadowOf(viewer.getContentResolver()).getInsertStatements().stream()
                    .filter(insert -> insert.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
                    .map(ShadowContentResolver.InsertStatement::getContentValues).collect(Collectors.toList());
            assertEquals(i + 1, pictures.size());
            assertEquals("The Paper Lighthouse", pictures.get(i).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }
    }

    /** The viewer's page on screen. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
