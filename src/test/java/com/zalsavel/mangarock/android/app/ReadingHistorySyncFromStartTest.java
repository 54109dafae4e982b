/*
 * Marks one chapter of a known title as read on the device, flags the full sync as done, and
 * starts the sync. It then waits for the lazy reading-history manager to leave IN_PROGRESS and
 * expects COMPLETED. Finally it fetches that title's reading history from AppSync over the network
 * and expects the chapter's oid among the read chapters.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AppSyncClientFactory;
import zalsavel.AppSyncServiceImpl;
import zalsavel.LocalChapterStore;
import zalsavel.ReadChapterStore;
import zalsavel.ReadingHistoryBySeriesOidQuery;
import zalsavel.LazyUserReadingHistorySyncManager;
import zalsavel.SyncStateStore;
import zalsavel.SyncStatus;

/**
 * From the program's start: once the full sync is done (the call the initial sync makes when it
 * completes), the chapters read on the device go to the cloud with the whole-library
 * reading-history sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReadingHistorySyncFromStartTest {
    /**
     * Unlike the reader tests, no looper time is drained here before FromStart is reset.
     */
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void readChaptersGoToTheCloud() throws Exception {
        // This call is made only to bring the app up; the returned activity is not used.
        FromStart.home();
        // blockingFirst waits for the first emitted list, and get(0) expects it to hold the title.
        Manga manga = SyncStateStore.getBasicMangaInfoByOids(Collections.singletonList("mrs-serie-1002")).blockingFirst().get(0);
        List<MangaChapter> chapters = ReadChapterStore.getInstance().getChapters(manga.getId());
        // This fails early with a clear assertion before get(0) is used below.
        assertTrue(chapters.size() > 0);
        ReadChapterStore.getInstance().markRead(Collections.singletonList(chapters.get(0).getId()), true);

        // The flag is set before startSync; per the class comment, the initial sync sets it when
        // it completes.
        LocalChapterStore.setFullSyncDone(true);
        LocalChapterStore.startSync();
        LazyUserReadingHistorySyncManager sync = LocalChapterStore.getLazyUserReadingHistorySyncManager();
        // Any state other than IN_PROGRESS ends the wait, so an unsuccessful end is caught by the
        // COMPLETED assertion rather than by the wait.
        FromStart.waitFor(() -> sync.syncState != SyncStatus.IN_PROGRESS);
        assertEquals(SyncStatus.COMPLETED, sync.syncState);

        // NETWORK_ONLY makes AppSync answer from the server and not from its local cache, so the
        // check sees what the sync uploaded.
        ReadingHistoryBySeriesOidQuery.Data cloud = (ReadingHistoryBySeriesOidQuery.Data) new AppSyncServiceImpl().fetch(
                AppSyncClientFactory.createAppSyncClient(), new ReadingHistoryBySeriesOidQuery(manga.getOid(), manga.getSource().getId() != 71),
                null, AppSyncResponseFetchers.NETWORK_ONLY, false).blockingFirst();
        // The read-chapter list itself is the failure message, so a mismatch shows what the cloud
        // holds.
        assertTrue(cloud.history.readChapters, cloud.history.readChapters.contains(chapters.get(0).getOid()));
    }
}
