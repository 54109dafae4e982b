/*
 * Runs the download handler singleton against the local replacement server. Each test builds a
 * task for one chapter and passes it to a shared helper. The helper subscribes to the handler's
 * events before starting the download, then blocks until that chapter's first complete or retry
 * event. One test fetches every page of a chapter. The other mixes a real page address with one
 * the server lacks and expects a retry, with the good page kept on disk.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.server.ReplacementServer;

import io.reactivex.observers.TestObserver;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import zalsavel.DownloadCompleteEvent;
import zalsavel.DownloadEvent;
import zalsavel.DownloadPaths;
import zalsavel.DownloadRetryEvent;
import zalsavel.TestGraph;

/** A chapter's pages are fetched from the server into the chapter's download directory. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHandlerTest {
    /**
     * The replacement server both tests read page addresses from.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        // A fresh TestGraph is built before each test, ahead of the handler and store being used.
        TestGraph.build();
        server = ReplacementServer.ensureStarted();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity manager is given a connected Wi-Fi network as its active one.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static DownloadEvent download(DownloadTask task) throws Exception {
        DownloadHandler handler = DownloadHandler.getInstance();
        // Subscribing before resume and download means an end event sent early is not missed.
        // take(1) completes the stream on the first match, which is the terminal event awaited
        // below.
        TestObserver<DownloadEvent> end = handler.events()
                .filter(e -> e.chapterId == task.mChapterId
                        && (e instanceof DownloadCompleteEvent || e instanceof DownloadRetryEvent))
                .take(1).test();
        handler.resume();
        handler.download(new MangaDownloadInfo(task.mMangaId, "The Paper Lighthouse", 71, "Harbor Scans"),
                Collections.singletonList(task));
        // awaitTerminalEvent returns false once 30 seconds pass without completion, which fails
        // this assertion.
        assertTrue("no end of the download", end.awaitTerminalEvent(30, TimeUnit.SECONDS));
        handler.pause(); // no retry outlives the test
        // The only value, since take(1) lets a single event through.
        return end.values().get(0);
    }

    @Test
    public void chapterPagesAreFetchedIntoItsDirectory() throws Exception {
        List<String> pages = server.pageUrls(1001, 100101);
        DownloadTask task = DownloadTask.createWithSourceHeaders(pages, "Chapter 1", 100101, 1001, 71, null, null, 0);
        DownloadEvent end = download(task);
        assertTrue(String.valueOf(end), end instanceof DownloadCompleteEvent);
        // The completed path must equal the directory name built from source 71, title 1001, a
        // null argument and chapter 100101.
        assertEquals(DownloadPaths.outputDirName(71, 1001, null, 100101), ((DownloadCompleteEvent) end).path);
        // One file name is recorded per page, and four are expected for this chapter.
        assertEquals(4, task.getPageFilenames().size());
        for (String page : task.getPageFilenames()) {
            assertTrue(page, new File(page).length() > 0);
        }
        // A fully fetched chapter leaves the task at status 200.
        assertEquals(200, task.mStatus);
    }

    @Test
    public void aMissingPageIsRetriedLaterAndTheFetchedOneKept() throws Exception {
        String good = server.pageUrls(1001, 100102).get(0);
        // The second address replaces "images/page" with "missing", and the server answers that
        // page with 404, as checked below.
        DownloadTask task = DownloadTask.createWithSourceHeaders(
                Arrays.asList(good, good.replace("images/page", "missing")), "Chapter 2",
                100102, 1001, 71, null, null, 1);
        DownloadEvent end = download(task);
        assertTrue(String.valueOf(end), end instanceof DownloadRetryEvent);
        assertEquals(404, ((DownloadRetryEvent) end).code);
        // After a retry the task is left at 194 rather than 200.
        assertEquals(194, task.mStatus);
        // The page that was fetched stays on disk, while the missing one was never written.
        assertTrue(new File(task.getPageFilenames().get(0)).length() > 0);
        assertTrue(!new File(task.getPageFilenames().get(1)).exists());
    }
}
