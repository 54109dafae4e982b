package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.all;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.download.DownloadingChapterView;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;

import java.util.ArrayList;

import zalsavel.MangaChapter;

/**
 * Steps the download detail tests share: signed in on Wi-Fi, a title's chapters downloaded, the
 * title's download detail opened from the Downloads tab, and a chapter's row there.
 */
final class DownloadSteps {
    private DownloadSteps() {
    }

    /** On Wi-Fi and signed in (downloads need an account): the home screen, downloads running. */
    static Activity signedInHome() throws Exception {
        DownloadsFromStartTest.network(ConnectivityManager.TYPE_WIFI);
        return DownloadsFromStartTest.signedInHome();
    }

    /** Every chapter of the Discover list's title (by its name) downloaded: the title's id, once all are. */
    static int downloadAll(Activity home, String name) throws Exception {
        int mangaId = DownloadsFromStartTest.downloadAllChapters(home, name);
        FromStart.waitFor(() -> !chapters(mangaId).isEmpty() && DownloadsFromStartTest.all(mangaId, 20));
        return mangaId;
    }

    /** The downloaded chapter's task set failed with no page fetched, as after a failed download. */
    static DownloadTask fail(int mangaId, int chapterId) {
        DownloadTask failing = DownloadDetailAutoDeleteFromStartTest.task(mangaId, chapterId);
        ContentValues failed = new ContentValues();
        failed.put(DownloadTask.COLUMN_STATUS, 492);
        failed.put(DownloadTask.COLUMN_NUM_REQUESTS_SUCCESS, 0);
        DownloadCacheServiceImpl.getInstance().updateRow(failing.mId, failed);
        return failing;
    }

    /** The Downloads tab, a tap on the title's card: the title's download detail. */
    static Activity openDetail(Activity home, String name) throws Exception {
        View tab = DownloadsFromStartTest.openDownloadsTab(home);
        FromStart.waitFor(() -> DownloadsFromStartTest.shows(tab, name));
        View card = null;
        for (TextView view : all(tab, TextView.class, new ArrayList<TextView>())) {
            if (name.equals(String.valueOf(view.getText()))) {
                card = view;
            }
        }
        while (!card.isClickable()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent intent = FromStart.nextStarted(home);
        assertEquals(DownloadDetailActivity.class.getName(), intent.getComponent().getClassName());
        return FromStart.launch(intent);
    }

    /** The detail's row of the chapter (at the list's end, after the title's row and its progress), or null. */
    static DownloadingChapterView row(RecyclerView rows, int chapterId) {
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getTag() instanceof MangaChapter && ((MangaChapter) row.getTag()).chapterId == chapterId) {
                return (DownloadingChapterView) row;
            }
        }
        return null;
    }
}
