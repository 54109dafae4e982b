package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.DownloadDetailAutoDeleteFromStartTest.task;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.io.File;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.Injector;
import zalsavel.MangaChapter;
import zalsavel.MangaChapterStore;

/**
 * From the program's start: a title's chapters downloaded; one read and marked for auto delete,
 * another failed with its pages lost. In the title's download detail, the chapter popup's mark as
 * unread makes the first unread and keeps it, and its retry downloads the failed one again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ChapterPopupActionsFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void markAsUnreadAndRetryFromTheChapterPopup() throws Exception {
        Activity home = DownloadSteps.signedInHome();
        String name = "Noodle Knights";
        int mangaId = DownloadSteps.downloadAll(home, name);
        MangaChapter read = chapters(mangaId).get(0);
        MangaChapter lost = chapters(mangaId).get(1);
        MangaChapterStore store = Injector.instance.provide(MangaChapterStore.class);
        store.setChaptersRead(mangaId, Collections.singletonList(read.chapterId), true).blockingFirst();
        DownloadHandler.getInstance().markAutoDelete(Collections.singletonList(read.chapterId));
        DownloadTask failing = DownloadSteps.fail(mangaId, lost.chapterId);
        File lostDir = new File(failing.mDirName);
        for (File page : lostDir.listFiles()) {
            assertTrue(page.delete());
        }

        Activity detail = DownloadSteps.openDetail(home, name);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);

        // the read chapter marked for auto delete: mark as unread makes it unread and takes back the mark
        FromStart.waitFor(() -> state(rows, read.chapterId) == 22);
        PopupMenu popup = popupOf(rows, read.chapterId);
        assertTrue(popup.getMenu().findItem(R.id.action_mark_as_unread).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_mark_as_unread));
        FromStart.waitFor(() -> state(rows, read.chapterId) == 20); // downloaded, not read
        assertFalse(store.getChapter(read.chapterId).isRead);
        assertEquals(0L, task(mangaId, read.chapterId).mAutoDeleteDate);

        // the failed chapter: retry queues it again, and it downloads again
        FromStart.waitFor(() -> state(rows, lost.chapterId) == 12);
        popup = popupOf(rows, lost.chapterId);
        assertTrue(popup.getMenu().findItem(R.id.action_retry).isVisible());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_retry));
        FromStart.waitFor(() -> state(rows, lost.chapterId) != 12 && state(rows, lost.chapterId) != -1);
        FromStart.waitFor(() -> task(mangaId, lost.chapterId).mStatus == 200 && lostDir.list().length > 0);
    }

    private static PopupMenu popupOf(RecyclerView rows, int chapterId) {
        DownloadSteps.row(rows, chapterId).moreButton.performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /** The state the chapter's row shows (the repository's state of the chapter), or -1 when not shown. */
    private static int state(RecyclerView rows, int chapterId) {
        DownloadingChapterView row = DownloadSteps.row(rows, chapterId);
        return row == null ? -1 : ((MangaChapter) row.getTag()).readPosition;
    }
}
