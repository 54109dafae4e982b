/*
 * Drives the path from home to a title's page, then to a tap on a chapter row and into the reader.
 * The shared openReader helper checks that the started intent targets ViewerActivity, launches it,
 * and waits until some ChapterPage in the reader's list has status 3. Tests elsewhere in the
 * package call it to get a ready reader. The test here pages forward until the presenter's current
 * chapter changes and waits for a status-3 page of the new chapter. It then polls the recent-manga
 * store until the chapter it left is saved at its last page.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import zalsavel.ChapterPage;
import zalsavel.Injector;

/** From the program's start: a chapter tapped on a title's page opens the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReaderFromStartTest {
    @After
    public void tearDown() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FromStart.reset();
    }

    /** Home, a title, a tap on its first chapter row: the reader, once a page of it is loaded. */
    static ViewerActivity openReader() throws Exception {
        // Starts from FromStart.home() for callers that have no further use for the home activity.
        return openReader(FromStart.home());
    }

    /**
     * This overload takes the home activity so callers can keep it for later navigation after the
     * reader is open.
     */
    static ViewerActivity openReader(Activity home) throws Exception {
        Activity page = TitleScreenFromStartTest.openTitle(home);
        TitleScreenFromStartTest.chapterRow(page).performClick();
        // The intent is asserted non-null before its component is read, so a missing start fails
        // here with a clear assertion.
        Intent intent = FromStart.nextStarted(page);
        assertNotNull(intent);
        // the reader opens once per 600 ms: that time passes
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
        ViewerActivity reader = (ViewerActivity) FromStart.launch(intent);
        // Later reads of presenter.currentChapter and of the page list rely on all three parts of
        // this condition holding.
        FromStart.waitFor(() -> reader.reader != null && reader.presenter.currentChapter != null
                && reader.reader.getPages().stream().anyMatch(p -> p instanceof ChapterPage && ((ChapterPage) p).status == 3));
        return reader;
    }

    @Test
    public void showsPagesMovesToTheNextChapterAndKeepsThePlace() throws Exception {
        ViewerActivity reader = openReader();
        // The manga id is captured before paging, because the recent-manga record is looked up by
        // it at the end.
        int mangaId = reader.presenter.mReaderInfo.manga.getId();
        int first = reader.presenter.currentChapter.id;
        // The first chapter's page count fixes the expected saved page as pageCount - 1. For a
        // 20-page chapter, that is page 19.
        int pageCount = reader.presenter.currentChapter.totalPages;
        // Paging stops after 30 moves even if the chapter never changes, and the inequality
        // assertion below then fails.
        for (int i = 0; i < 30 && reader.presenter.currentChapter.id == first; i++) {
            reader.moveNext();
            FromStart.waitFor(() -> true);
        }
        int next = reader.presenter.currentChapter.id;
        assertNotEquals(first, next);
        FromStart.waitFor(() -> reader.reader.getPages().stream().anyMatch(p -> p instanceof ChapterPage
                && p.chapter.id == next && ((ChapterPage) p).status == 3));
        // The record is polled through waitFor rather than read once, so it only has to appear
        // before waitFor gives up.
        FromStart.waitFor(() -> {
            RecentManga recent = (RecentManga) Injector.instance.component.getRepositories().recentMangaDao.getRecentManga(mangaId);
            // the chapter left is recorded as read up to its last page
            return recent != null && recent.getChapId() == first && recent.getCurrentPage() == pageCount - 1;
        });
    }
}
