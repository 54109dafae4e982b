/*
 * Checks, for a user without premium, that the reader opened from home mixes AdPage entries into
 * its page list. It also checks that the bottom ad bar fills in as a short strip that stays flush
 * with its parent's bottom edge once a tap hides the chrome. Finally, the current chapter's
 * ChapterEndPage must carry a ReadingBreakAdItem, and paging forward to it must put a
 * ReadingBreakPageView on screen. Each test's tearDown drains a second of main-looper time and
 * then resets FromStart for the next test.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AdPage;
import zalsavel.ChapterEndPage;
import zalsavel.ReaderPage;
import zalsavel.ReadingBreakAdItem;
import com.zalsavel.mangarock.android.viewer.view.ReadingBreakPageView;

/** From the program's start: the reader of a user without premium shows ads between pages, the ad bar and the reading break. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReaderAdsFromStartTest {
    /**
     * The looper is drained before the reset so work posted with a delay during the test runs
     * while the app state it touches still exists.
     */
    @After
    public void tearDown() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FromStart.reset();
    }

    @Test
    public void aReaderWithoutPremiumShowsTheAdBarAndTheReadingBreak() throws Exception {
        ViewerActivity reader = ReaderFromStartTest.openReader();
        // The bar checks below assume ads were set up, and an AdPage in the page list is the sign
        // of that.
        FromStart.waitFor(() -> reader.reader.getPages().stream().anyMatch(p -> p instanceof AdPage));
        View bar = reader.adsManager.bottomAdsBar;
        // A height above zero needs a finished layout pass with content, so the quarter-screen
        // comparison measures a real banner rather than an empty view.
        FromStart.waitFor(() -> bar.getVisibility() == View.VISIBLE && ((android.view.ViewGroup) bar).getChildCount() > 0
                && bar.getHeight() > 0);
        // a banner strip below the page, not a cover over it
        assertTrue(bar.getHeight() < reader.getWindow().getDecorView().getHeight() / 4);
        // a tap on the page hides the bars: the banner stays at the bottom of the screen
        View pages = reader.findViewById(R.id.viewer_container);
        reader.onReaderTap(pages.getWidth() / 2f, pages.getWidth());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A pending layout request would leave getBottom at its pre-hide value, so the wait also
        // requires the relayout after hiding the chrome to be done.
        FromStart.waitFor(() -> !reader.mBarManager.isChromeShown() && !bar.isLayoutRequested());
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        // The id is captured before paging, because presenter.currentChapter changes as the reader
        // moves on.
        int chapter = reader.presenter.currentChapter.id;
        FromStart.waitFor(() -> reader.reader.getPages().stream().anyMatch(p -> p instanceof ChapterEndPage && p.chapter.id == chapter));
        ChapterEndPage end = null;
        // If several end pages match, the loop keeps the last one in list order.
        for (ReaderPage page : reader.reader.getPages()) {
            if (page instanceof ChapterEndPage && page.chapter.id == chapter) {
                end = (ChapterEndPage) page;
            }
        }
        assertTrue(end.pages.stream().anyMatch(item -> item instanceof ReadingBreakAdItem));
        int index = reader.reader.getPages().indexOf(end);
        // This takes at most 30 steps and stops as soon as the current page reaches the end page.
        // For example, with the current page at 0 and the end page at index 12, it makes twelve
        // moves. The waitFor(() -> true) call lets queued work run between moves.
        for (int i = 0; i < 30 && reader.getCurrentPage() < index; i++) {
            reader.moveNext();
            FromStart.waitFor(() -> true);
        }
        assertEquals(index, reader.getCurrentPage());
        FromStart.waitFor(() -> TitleScreenFromStartTest.find(reader.getWindow().getDecorView(), ReadingBreakPageView.class) != null);
    }
}
