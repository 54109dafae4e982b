package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.MangaChapter;

/**
 * From the program's start: on the second source, a title's chapter downloaded, then failed; in the title's
 * download detail the failed chapter's "more" button opens the chapter popup with retry and
 * identify problem, and identify problem opens the troubleshooter for the title's source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChapterPopupTroubleshootFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void identifyProblemInAFailedChaptersPopupOpensTheTroubleshooter() throws Exception {
        Activity home = DownloadSteps.signedInHome();
        // the app's own source (71) has no source page to troubleshoot: the other source's title
        TitleSteps.pickSource(home, "Lantern Press");
        String name = "Quiet Orbit";
        int mangaId = DownloadSteps.downloadAll(home, name);
        MangaChapter chapter = chapters(mangaId).get(0);
        DownloadSteps.fail(mangaId, chapter.chapterId);

        Activity detail = DownloadSteps.openDetail(home, name);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> failedRow(rows, chapter.chapterId) != null);

        // the failed chapter's "more" button: its popup offers retry and identify problem
        failedRow(rows, chapter.chapterId).moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.action_retry).isVisible());
        assertTrue(popup.getMenu().findItem(R.id.action_identify_problem).isVisible());
        assertFalse(popup.getMenu().findItem(R.id.action_download).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_identify_problem));

        // the troubleshooter opens for the title's source and starts on the title's page
        Intent troubleShoot = FromStart.nextStarted(detail);
        assertEquals(TroubleShooterActivity.class.getName(), troubleShoot.getComponent().getClassName());
        assertEquals(72, troubleShoot.getIntExtra(TroubleShooterActivity.EXTRA_SOURCE_ID, -1));
        TroubleShooterActivity shooter = (TroubleShooterActivity) FromStart.launch(troubleShoot);
        FromStart.waitFor(() -> TroubleShooterActivity.getStep(shooter) == TroubleShooterActivity.Step.LOADING_MANGA);
    }

    /** The row of the chapter when it shows failed. */
    private static DownloadingChapterView failedRow(RecyclerView rows, int chapterId) {
        DownloadingChapterView row = DownloadSteps.row(rows, chapterId);
        return row != null && row.getChapterState() == DownloadingChapterView.ChapterState.FAILED ? row : null;
    }
}
