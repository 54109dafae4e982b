/*
 * Runs the app from its start under Robolectric and covers titles whose downloaded chapters have
 * all been deleted while their download info is kept. For each of two titles it downloads every
 * chapter, then removes them with DownloadCoordinator.deleteChapters. The Downloads tab then shows
 * a card counting those titles, and that card opens DownloadEmptyActivity, where both titles are
 * listed. Deleting one title from its popup menu, after the confirmation, removes only that title:
 * the other stays on screen, and the repository holds a single manga.
 */
package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.all;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.common_ui.download.DownloadCardInfoView;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.DownloadEmptyActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.DownloadCoordinator;
import zalsavel.Injector;
import zalsavel.MangaChapter;
import zalsavel.MangaRepository;

/**
 * From the program's start: two titles whose downloaded chapters are all deleted (their download
 * info kept); the Downloads tab's card opens them, and one is deleted from its menu (after the
 * confirmation) while the other stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadEmptyFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void titlesLeftWithoutChaptersAreListedAndOneIsDeleted() throws Exception {
        Activity home = DownloadSteps.signedInHome();
        String gone = "Noodle Knights";
        String kept = "The Paper Lighthouse";
        // The same steps run for both titles, so each one ends with its download info but no
        // chapters.
        for (String name : new String[]{gone, kept}) {
            int mangaId = DownloadSteps.downloadAll(home, name);
            // The ids are collected before the delete call, since chapters(mangaId) would be empty
            // afterwards.
            List<Integer> ids = new ArrayList<>();
            for (MangaChapter chapter : chapters(mangaId)) {
                ids.add(chapter.chapterId);
            }
            // as the downloaded chapters' delete does
            new DownloadCoordinator(DownloadCacheServiceImpl.getInstance()).deleteChapters(ids, mangaId);
        }

        View tab = DownloadsFromStartTest.openDownloadsTab(home);
        // The card's text is the count followed by the label, so two emptied titles give "2 " plus
        // the label.
        String card = "2 " + home.getString(R.string.empty_manga_title);
        FromStart.waitFor(() -> findText(tab, card) != null);
        // The first card found is clicked, and the assertion on the started intent confirms it was
        // the one leading to the empty-titles screen.
        all(tab, DownloadCardInfoView.class, new ArrayList<DownloadCardInfoView>()).get(0).performClick();
        Intent intent = FromStart.nextStarted(home);
        assertEquals(DownloadEmptyActivity.class.getName(), intent.getComponent().getClassName());
        View screen = FromStart.launch(intent).getWindow().getDecorView();
        FromStart.waitFor(() -> findText(screen, gone) != null && findText(screen, kept) != null);
        // the header names the order these titles are listed in (by name), not the Downloads tab's
        assertNotNull(findText(screen, home.getString(R.string.sort_by_prefix, home.getString(R.string.sort_by_Name))));

        // This is the popup of the row showing the title to delete; its Delete item only asks for
        // confirmation, and the dialog's positive button does the delete.
        PopupMenu menu = DownloadsFromStartTest.menuOf(screen, gone);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row disappears only once the delete has run, so the test waits for it instead of
        // checking at once.
        FromStart.waitFor(() -> findText(screen, gone) == null);
        assertNotNull(findText(screen, kept));
        // blockingFirst takes the repository's current list for all sources; a size of 1 means the
        // deleted title is gone and the kept one remains.
        assertEquals(1, Injector.instance.provide(MangaRepository.class).observeMangasBySource(null).blockingFirst().size());
    }
}
