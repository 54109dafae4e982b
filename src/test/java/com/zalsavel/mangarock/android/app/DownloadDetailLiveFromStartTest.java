package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.all;
import static com.zalsavel.mangarock.android.app.DownloadsFromStartTest.chapters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zalsavel.mangarock.android.common_ui.download.DownloadingProgressView;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import zalsavel.ChapterPage;
import zalsavel.DownloadProgressEvent;
import zalsavel.MangaChapter;

/**
 * From the program's start, a title's download detail opened while its chapters download: the
 * progress card and the chapter rows follow the download (paused from the card, the rows show
 * paused; resumed, every chapter reaches done) without the screen being opened again; then, off
 * line, a tap on a downloaded chapter reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DownloadDetailLiveFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    /** The states (readPosition) of the chapter rows the detail shows. */
    static List<Integer> states(RecyclerView rows) {
        // the chapters come after the title's row and its progress: the list's end shows them
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        List<Integer> states = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).getTag() instanceof MangaChapter) {
                states.add(((MangaChapter) rows.getChildAt(i).getTag()).readPosition);
            }
        }
        return states;
    }

    static DownloadingProgressView card(View screen) {
        List<DownloadingProgressView> cards = all(screen, DownloadingProgressView.class, new ArrayList<DownloadingProgressView>());
        return cards.isEmpty() ? null : cards.get(0);
    }

    @Test
    public void detailFollowsTheDownloadThenReadsOffline() throws Exception {
        Activity home = DownloadSteps.signedInHome();
        String name = "The Paper Lighthouse";
        // the first page fetched, the download waits until the detail shows it
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch go = new CountDownLatch(1);
        Disposable events = DownloadHandler.getInstance().events().subscribe(e -> {
            if (e instanceof DownloadProgressEvent && started.getCount() > 0) {
                started.countDown();
                go.await(20, TimeUnit.SECONDS);
            }
        });
        int mangaId = DownloadsFromStartTest.downloadAllChapters(home, name);
        FromStart.waitFor(() -> started.getCount() == 0);
        Activity detail = DownloadSteps.openDetail(home, name);
        View screen = detail.getWindow().getDecorView();
        RecyclerView rows = detail.findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> states(rows).contains(10) && card(screen) != null);
        assertEquals(DownloadingProgressView.DownloadingState.DOWNLOADING, card(screen).getDownloadingState());

        // paused from the card: the rows show paused
        all(card(screen), ImageView.class, new ArrayList<ImageView>()).get(0).performClick();
        go.countDown();
        events.dispose();
        String paused = detail.getString(R.string.download_downloading_item_Paused);
        FromStart.waitFor(() -> states(rows).contains(32) && DownloadsFromStartTest.shows(rows, paused)
                && card(screen).getDownloadingState() == DownloadingProgressView.DownloadingState.PAUSED);

        // resumed from the card: every chapter reaches done, the card goes, the title row shows them
        all(card(screen), ImageView.class, new ArrayList<ImageView>()).get(0).performClick();
        int count = chapters(mangaId).size();
        FromStart.waitFor(() -> states(rows).size() == count && all(mangaId, 20)
                && states(rows).stream().allMatch(s -> s == 20) && card(screen) == null);
        assertTrue(DownloadsFromStartTest.shows(screen, detail.getString(R.string.download_d_chapter_download, count)));

        // off line, the title row's Read opens the reader, and a tap on a downloaded chapter reads it
        ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        detail.findViewById(R.id.download_detail_manga_read).performClick();
        assertEquals(ViewerActivity.class.getName(), FromStart.nextStarted(detail).getComponent().getClassName());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        Intent intent = FromStart.nextStarted(detail);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
        ViewerActivity reader = (ViewerActivity) FromStart.launch(intent);
        FromStart.waitFor(() -> reader.reader != null && reader.presenter.currentChapter != null
                && reader.reader.getPages().stream().anyMatch(p -> p instanceof ChapterPage && ((ChapterPage) p).status == 3));
        MangaChapter last = (MangaChapter) rows.getChildAt(rows.getChildCount() - 1).getTag();
        assertEquals(last.chapterId, reader.presenter.currentChapter.id);
    }
}
