package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.all;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.common_ui.download.DownloadCardInfoView;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.auto_delete.DownloadAutoDeleteActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.io.File;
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

import zalsavel.MangaChapter;

/**
 * From the program's start, a title's chapters downloaded; one of them fails, and Retry in the
 * Downloads tab downloads it again. With read chapters deleted by themselves, the user reads two
 * chapters to their end in the reader: the reader marks them for auto delete (one of them a day
 * ago); the Downloads tab's card opens the chapters to delete, and the
 * auto-delete pass has deleted the one whose time is up. Then the title's card opens its download
 * detail with its chapters, and Delete removes their files and rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadDetailAutoDeleteFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    static DownloadTask task(int mangaId, int chapterId) {
        for (DownloadTask task : DownloadCacheServiceImpl.getInstance().getTasksByMangaId(mangaId)) {
            if (task.mChapterId == chapterId) {
                return task;
            }
        }
        return null;
    }

    @Test
    public void retryAutoDeletePassAndDetailDeleteFromTheDownloadsTab() throws Exception {
        Activity home = DownloadSteps.signedInHome();
        // the user has read chapters deleted by themselves (the download settings' switch)
        Activity settings = FromStart.launch(new Intent(home, SettingsDownloadActivity.class));
        ((View) findText(settings, settings.getString(R.string.settings_download_auto_delete)).getParent()).performClick();
        String name = "Noodle Knights";
        int mangaId = DownloadSteps.downloadAll(home, name);
        List<MangaChapter> downloaded = chapters(mangaId);
        MangaChapter first = downloaded.get(0);
        MangaChapter second = downloaded.get(1);

        // a chapter's download failed (its pages lost): the title shows failed, and Retry in its
        // menu downloads the chapter again
        DownloadTask failing = task(mangaId, second.chapterId);
        ContentValues failed = new ContentValues();
        failed.put(DownloadTask.COLUMN_STATUS, 492);
        DownloadCacheServiceImpl.getInstance().updateRow(failing.mId, failed);
        File failedDir = new File(failing.mDirName);
        for (File page : failedDir.listFiles()) {
            assertTrue(page.delete());
        }
        View tab = DownloadsFromStartTest.openDownloadsTab(home);
        FromStart.waitFor(() -> DownloadsFromStartTest.shows(tab, name));
        PopupMenu menu = DownloadsFromStartTest.menuOf(tab, name);
        assertTrue(menu.getMenu().findItem(R.id.action_retry).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_retry));
        FromStart.waitFor(() -> task(mangaId, second.chapterId).mStatus == 200 && failedDir.list().length > 0);

        // the title's Read opens the reader: the user reads both chapters to their end and leaves;
        // the reader lets go of them, read: it marks them (the first one's mark set back a day, as if
        // a day had passed)
        Activity title = DownloadSteps.openDetail(home, name);
        FromStart.waitFor(() -> title.findViewById(R.id.download_detail_manga_read) != null);
        title.findViewById(R.id.download_detail_manga_read).performClick();
        Intent reading = FromStart.nextStarted(title);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the reader opens once per 600 ms
        ActivityController<ViewerActivity> controller = Robolectric.buildActivity(ViewerActivity.class, reading).setup().visible();
        ViewerActivity reader = controller.get();
        FromStart.waitFor(() -> reader.reader != null && reader.presenter.currentChapter != null);
        int opened = reader.presenter.currentChapter.id;
        for (int i = 0; i < 30 && !(reader.presenter.currentChapter.id != opened
                && reader.presenter.currentChapter.currentPage == reader.presenter.currentChapter.totalPages - 1); i++) {
            reader.moveNext();
            FromStart.waitFor(() -> true);
        }
        reader.onBackPressed();
        controller.pause().stop().destroy();
        FromStart.waitFor(() -> task(mangaId, first.chapterId).mAutoDeleteDate > 0 && task(mangaId, second.chapterId).mAutoDeleteDate > 0);
        DownloadTask expired = task(mangaId, first.chapterId);
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_AUTO_DELETE_DATE, System.currentTimeMillis() - 25 * 3600 * 1000L);
        DownloadCacheServiceImpl.getInstance().updateRow(expired.mId, values);
        File expiredDir = new File(expired.mDirName);
        assertTrue(expiredDir.exists());

        // back in the Downloads tab (from another tab), its card opens the chapters to delete: the
        // one whose time is up is gone
        home.findViewById(R.id.main_nav_discover).performClick();
        DownloadsFromStartTest.openDownloadsTab(home);
        FromStart.waitFor(() -> !all(tab, DownloadCardInfoView.class, new ArrayList<DownloadCardInfoView>()).isEmpty());
        all(tab, DownloadCardInfoView.class, new ArrayList<DownloadCardInfoView>()).get(0).performClick();
        Intent intent = FromStart.nextStarted(home);
        assertEquals(DownloadAutoDeleteActivity.class.getName(), intent.getComponent().getClassName());
        View list = FromStart.launch(intent).getWindow().getDecorView();
        FromStart.waitFor(() -> findText(list, second.title) != null && findText(list, name) != null);
        assertNull(findText(list, first.title));
        assertFalse(expiredDir.exists());
        assertEquals(downloaded.size() - 1, chapters(mangaId).size());
        assertEquals(null, task(mangaId, first.chapterId));

        // the title's card opens its download detail; Delete removes the chapters' files and rows
        List<File> dirs = new ArrayList<>();
        for (DownloadTask task : DownloadCacheServiceImpl.getInstance().getTasksByMangaId(mangaId)) {
            dirs.add(new File(task.mDirName));
            assertTrue(new File(task.mDirName).exists());
        }
        Activity detail = DownloadSteps.openDetail(home, name);
        View screen = detail.getWindow().getDecorView();
        FromStart.waitFor(() -> findText(screen, second.title) != null && findText(screen, name) != null);
        detail.findViewById(R.id.action_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitFor(detail::isFinishing);
        assertTrue(chapters(mangaId).isEmpty());
        assertTrue(DownloadCacheServiceImpl.getInstance().getTasksByMangaId(mangaId).isEmpty());
        for (File dir : dirs) {
            assertFalse(dir.exists());
        }
    }
}
