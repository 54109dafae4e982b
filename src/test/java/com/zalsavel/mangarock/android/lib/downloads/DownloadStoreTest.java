/*
 * Exercises the download cache store on a freshly built TestGraph. The first test saves tasks for
 * a title, changes their statuses one at a time, and checks the store's title-level queries after
 * each change. The second test calls ChapterDownloadTask directly with the handler singleton. It
 * reads each chapter's auto-delete date back through a helper that scans the title's saved tasks.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalsavel.ChapterDownloadTask;
import zalsavel.TestGraph;

/**
 * A title's download is running until every stored chapter is fetched; removing the title drops its
 * rows; a read chapter of a title that deletes read chapters is marked for auto delete.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadStoreTest {
    @Test
    public void titleCompletesWhenAllItsChaptersDo() throws Exception {
        TestGraph.build();
        DownloadCacheServiceImpl store = DownloadCacheServiceImpl.getInstance();
        // The title's info row is stored before its chapter tasks.
        store.insertInfo(new MangaDownloadInfo(1001, "The Paper Lighthouse", 71, "Harbor Scans"));
        DownloadTask first = DownloadTask.createWithSourceHeaders(Arrays.asList("http://x/1.jpg"), "Chapter 1",
                100101, 1001, 71, null, null, 0);
        DownloadTask second = DownloadTask.createWithSourceHeaders(Arrays.asList("http://x/2.jpg"), "Chapter 2",
                100102, 1001, 71, null, null, 1);
        // Both tasks are saved with their initial status, so the title counts as downloading and
        // not completed.
        store.saveTasks(Arrays.asList(first, second));
        assertTrue(store.isDownloading(1001));
        assertFalse(store.isCompleted(1001));

        // Setting one of the two chapters to 200 is not enough, because completion needs every
        // stored chapter at 200.
        store.setStatus(first.mId, 200);
        assertTrue(store.isDownloading(1001));
        assertFalse(store.isCompleted(1001));
        store.setStatus(second.mId, 200);
        assertFalse(store.isDownloading(1001));
        assertTrue(store.isCompleted(1001));

        // Removing the title deletes its task rows, and a title with no rows is no longer reported
        // completed.
        store.removeMangas(Collections.singletonList(1001));
        assertEquals(0, store.getTasksByMangaId(1001).size());
        assertFalse(store.isCompleted(1001));
    }

    /**
     * The reader lets go of a read chapter of a title that deletes read chapters (flag 2): its
     * download gets its auto-delete date once; other chapters, or flag 0, get none.
     */
    @Test
    public void aReadChapterLetGoIsMarkedForAutoDeleteOnce() throws Exception {
        TestGraph.build();
        DownloadCacheServiceImpl store = DownloadCacheServiceImpl.getInstance();
        DownloadTask done = DownloadTask.createWithSourceHeaders(Arrays.asList("http://x/1.jpg"), "Chapter 1",
                200101, 2001, 71, null, null, 0);
        // The status is set before saving, so this chapter is stored as already fetched.
        done.mStatus = 200;
        DownloadTask running = DownloadTask.createWithSourceHeaders(Arrays.asList("http://x/2.jpg"), "Chapter 2",
                200102, 2001, 71, null, null, 1);
        store.saveTasks(Arrays.asList(done, running));
        DownloadHandler handler = DownloadHandler.getInstance();

        // With flag 0 the fetched chapter keeps an auto-delete date of 0.
        new ChapterDownloadTask(handler, Arrays.asList(200101, 200102), 0).call();
        assertEquals(0L, autoDeleteDate(store, 200101));

        // With flag 2 only the chapter at status 200 gets a date; the running chapter 200102 stays
        // at 0.
        new ChapterDownloadTask(handler, Arrays.asList(200101, 200102), 2).call();
        long marked = autoDeleteDate(store, 200101);
        assertTrue(marked > 0);
        assertEquals(0L, autoDeleteDate(store, 200102));

        // The 5 ms pause means a second marking would carry a later time, so the equality check
        // below shows the date was not rewritten.
        Thread.sleep(5);
        new ChapterDownloadTask(handler, Collections.singletonList(200101), 2).call();
        assertEquals(marked, autoDeleteDate(store, 200101));
    }

    /**
     * Finds the chapter among title 2001's saved tasks and returns its auto-delete date.
     */
    private static long autoDeleteDate(DownloadCacheServiceImpl store, int chapterId) {
        for (DownloadTask task : store.getTasksByMangaId(2001)) {
            if (task.mChapterId == chapterId) {
                return task.mAutoDeleteDate;
            }
        }
        // Fails the test when no saved task has the chapter id.
        throw new AssertionError("no task of " + chapterId);
    }
}
