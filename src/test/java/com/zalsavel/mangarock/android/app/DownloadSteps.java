package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.all;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;

import java.util.ArrayList;

/**
 * Steps the download detail tests share: signed in on Wi-Fi, a title's chapters downloaded, and the
 * title's download detail opened from the Downloads tab.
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
}
