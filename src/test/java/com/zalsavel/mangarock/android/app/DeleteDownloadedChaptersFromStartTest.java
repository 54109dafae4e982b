/*
 * Runs the app from its start under Robolectric and checks that deleting one picked chapter from a
 * title's download detail removes only that chapter. It downloads every chapter of one title, then
 * opens the title's download detail. A long press on the first chapter row opens the
 * delete-chapters picker, where only the first chapter is left checked before the delete is
 * confirmed. It then checks three places: the chapter list from chapters(mangaId), the tasks held
 * by DownloadCacheServiceImpl, and the chapter directories on disk. FromStart.reset after each
 * test clears the shared app state that the next test starts from.
 */
package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.MangaChapter;

/**
 * From the program's start: a title's chapters are downloaded; in its download detail a long press
 * on a chapter opens the downloaded chapters, and the one picked is deleted (after the
 * confirmation) with its files, while the other stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DeleteDownloadedChaptersFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void aPickedDownloadedChapterIsDeletedFromTheDownloadDetail() throws Exception {
        Activity home = DownloadSteps.signedInHome();
        String name = "Noodle Knights";
        int mangaId = DownloadSteps.downloadAll(home, name);
        List<MangaChapter> downloaded = chapters(mangaId);

        Activity detail = DownloadSteps.openDetail(home, name);
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        // the title's row and the chapter count come before the chapters
        FromStart.waitFor(() -> rows.getAdapter().getItemCount() == 2 + downloaded.size()
                && rows.findViewHolderForAdapterPosition(2) != null);

        // a long press on a chapter opens the downloaded chapters; the first one is picked
        rows.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        // The picker is a child fragment added after the long press, so the wait also needs its
        // view before findViewById can be called on it.
        FromStart.waitFor(() -> fragment(detail) != null && fragment(detail).getView() != null);
        RecyclerView picker = fragment(detail).getView().findViewById(R.id.recycler_view);
        // Position 0 of the picker is not a chapter, so the count is 1 + chapters. With two
        // chapters that is 3 items, and position 2, the last one, must already be bound before its
        // check box is read.
        FromStart.waitFor(() -> picker.getAdapter().getItemCount() == 1 + downloaded.size()
                && picker.findViewHolderForAdapterPosition(downloaded.size()) != null);
        // Every box is set explicitly, on or off, so exactly one chapter is picked whatever the
        // picker checks by default.
        for (int i = 1; i <= downloaded.size(); i++) {
            ((CheckBox) picker.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check)).setChecked(i == 1);
        }
        TextView picked = ((ChapterListItem) picker.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.chapter_list_item)).textView;
        // The picked chapter is found by its shown title rather than by position. If no title
        // matches, gone stays null and the next step throws.
        MangaChapter gone = null;
        for (MangaChapter chapter : downloaded) {
            if (chapter.title.equals(String.valueOf(picked.getText()))) {
                gone = chapter;
            }
        }
        // The directory is captured while the task still exists, because the task lookup returns
        // null after the delete.
        File dir = new File(DownloadDetailAutoDeleteFromStartTest.task(mangaId, gone.chapterId).mDirName);
        assertTrue(dir.exists());
        fragment(detail).getView().findViewById(R.id.btn_primary).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the chapter's files and rows are gone, the other chapter stays, and the detail shows it alone
        FromStart.waitFor(() -> fragment(detail) == null && rows.getAdapter().getItemCount() == 2 + downloaded.size() - 1);
        // Both lists lose exactly one entry: with two chapters, the detail drops from 4 rows to 3.
        assertEquals(downloaded.size() - 1, chapters(mangaId).size());
        assertFalse(chapters(mangaId).contains(gone));
        assertEquals(null, DownloadDetailAutoDeleteFromStartTest.task(mangaId, gone.chapterId));
        assertFalse(dir.exists());
        // The remaining task's directory still exists, which shows the delete touched only the
        // picked chapter's files.
        List<DownloadTask> left = DownloadCacheServiceImpl.getInstance().getTasksByMangaId(mangaId);
        assertEquals(downloaded.size() - 1, left.size());
        assertTrue(new File(left.get(0).mDirName).exists());
    }

    /**
     * Returns the picker found under any top-level fragment's child manager. It returns null both
     * before the picker is added and after it closes, and the waits above rely on both cases.
     */
    private static Fragment fragment(Activity detail) {
        for (Fragment page : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            Fragment found = page.getChildFragmentManager().findFragmentByTag("delete-chapters");
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
