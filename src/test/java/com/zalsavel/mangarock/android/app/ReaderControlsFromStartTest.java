package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.RecyclerViewReader;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import zalsavel.ChapterEndPage;
import zalsavel.ChapterInfo;
import zalsavel.ChapterPage;
import zalsavel.ReaderPage;
import zalsavel.ReadingBreakAdItem;

/** From the program's start: the reader's chapter list, its page grid and its settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReaderControlsFromStartTest {
    @After
    public void tearDown() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        FromStart.reset();
    }

    private static boolean pagesShown(ViewerActivity reader, int chapterId) {
        return reader.reader.getPages().stream().anyMatch(p -> p instanceof ChapterPage
                && p.chapter.id == chapterId && ((ChapterPage) p).status == 3);
    }

    /** The page the reader shows at its start. */
    static ReaderPage shown(ViewerActivity reader) {
        RecyclerView list = ((RecyclerViewReader) reader.reader).recyclerView;
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        return position >= 0 && position < reader.reader.getPages().size() ? reader.reader.getPages().get(position) : null;
    }

    private static boolean isPage(ReaderPage item, int chapterId, int index) {
        return item instanceof ChapterPage && item.chapter.id == chapterId && ((ChapterPage) item).index == index;
    }

    @Test
    public void pagingOnAndBackAcrossChaptersLandsOnTheirFirstAndLastPages() throws Exception {
        ViewerActivity reader = ReaderFromStartTest.openReader();
        ChapterInfo first = reader.presenter.currentChapter;
        // on through the chapter's end block (its reading break) into the next chapter, not loaded yet
        for (int i = 0; i < 30 && reader.presenter.currentChapter.id == first.id; i++) {
            reader.moveNext();
            FromStart.waitFor(() -> true);
        }
        ChapterInfo next = reader.presenter.currentChapter;
        assertNotEquals(first.id, next.id);
        FromStart.waitFor(() -> isPage(shown(reader), next.id, 0)
                && reader.getCurrentPage() == reader.reader.getPages().indexOf(shown(reader)));
        // one page back from its first page: the chapter before, at its last page
        reader.movePrevious();
        FromStart.waitFor(() -> isPage(shown(reader), first.id, first.totalPages - 1));
        assertEquals(first.id, reader.presenter.currentChapter.id);
        assertEquals(first.totalPages - 1, reader.presenter.currentChapter.currentPage);
    }

    @Test
    public void theChapterListJumpsToTheChapterPickedAndTheGridShowsItsPages() throws Exception {
        ViewerActivity reader = ReaderFromStartTest.openReader();
        int first = reader.presenter.currentChapter.id;
        // the chapter name in the top bar opens the chapter list
        reader.findViewById(R.id.viewer_top_chapter).performClick();
        RecyclerView list = reader.chapterJumpDialog.getChapterRecyclerView();
        FromStart.waitFor(() -> reader.chapterJumpDialog.getDialog().isShowing() && list.getAdapter() != null);
        int count = list.getAdapter().getItemCount();
        assertTrue(count > 2);
        // the chapter at the other end of the list from the one read
        View row = null;
        for (int position : new int[]{0, count - 1}) {
            list.scrollToPosition(position);
            FromStart.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View end = list.findViewHolderForAdapterPosition(position).itemView;
            if (!reader.presenter.currentChapter.title.equals(((TextView) end.findViewById(R.id.chapterNameId)).getText().toString())) {
                row = end;
            }
        }
        String picked = ((TextView) row.findViewById(R.id.chapterNameId)).getText().toString();
        row.performClick();
        // the pick is taken 300 ms after the tap: that time passes
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FromStart.waitFor(() -> picked.equals(reader.presenter.currentChapter.title));
        assertNotEquals(first, reader.presenter.currentChapter.id);
        assertTrue(!reader.chapterJumpDialog.getDialog().isShowing());
        ChapterInfo chapter = reader.presenter.currentChapter;
        FromStart.waitFor(() -> pagesShown(reader, chapter.id));

        // the grid button of the bottom bar: the grid of the chapter's pages over the reader
        reader.findViewById(R.id.photopage_bottom_control_grid_mode).performClick();
        FromStart.waitFor(() -> reader.gridViewer != null && reader.gridViewer.isAdded()
                && reader.findViewById(R.id.viewer_grid_container).getVisibility() == View.VISIBLE);
        assertEquals(chapter.totalPages, reader.gridViewer.getPages().size());
        // the black overlay fades in behind the grid, not over it
        ViewGroup root = (ViewGroup) reader.findViewById(R.id.overLay).getParent();
        assertTrue(root.indexOfChild(reader.findViewById(R.id.overLay)) < root.indexOfChild(reader.findViewById(R.id.viewer_grid_container)));
        for (ReaderPage page : reader.gridViewer.getPages()) {
            assertEquals(chapter.id, page.chapter.id);
        }
        RecyclerView grid = reader.gridViewer.getBinding().rvGrid;
        FromStart.waitFor(() -> grid.getAdapter().getItemCount() == chapter.totalPages && grid.getChildCount() > 0);
        // back leaves the grid for the reader
        reader.onBackPressed();
        FromStart.waitFor(() -> reader.findViewById(R.id.viewer_grid_container).getVisibility() != View.VISIBLE);
        assertTrue(!reader.isFinishing());

        // paging back past the chapter's first page: the chapter before it, not loaded, from its last page
        for (int i = 0; i < 30 && reader.presenter.currentChapter.id == chapter.id; i++) {
            reader.movePrevious();
            FromStart.waitFor(() -> true);
        }
        ChapterInfo before = reader.presenter.currentChapter;
        assertNotEquals(chapter.id, before.id);
        FromStart.waitFor(() -> before.totalPages > 0 && isPage(shown(reader), before.id, before.totalPages - 1));
    }

    @Test
    public void aModePickedInTheSettingsIsKeptAndAMemberReadsWithoutAds() throws Exception {
        ViewerActivity reader = ReaderFromStartTest.openReader();
        boolean wasHorizontal = reader.reader instanceof HorizontalReader;
        // the settings button of the top bar opens the settings
        reader.findViewById(R.id.viewer_top_settings).performClick();
        FromStart.waitFor(() -> reader.settingsFragment.isAdded() && reader.settingsFragment.getView() != null);
        View settings = reader.settingsFragment.getView();
        settings.findViewById(wasHorizontal ? R.id.verticalMode : R.id.horizontalMode).performClick();
        settings.findViewById(R.id.btnDone).performClick();
        FromStart.waitFor(() -> (reader.reader instanceof HorizontalReader) != wasHorizontal);
        int chapter = reader.presenter.currentChapter.id;
        FromStart.waitFor(() -> pagesShown(reader, chapter));

        // the user becomes a member (the membership as the status pull stores it), then opens the
        // reader again: the mode picked, and no ads
        PurchaseSteps.member();
        ViewerActivity again = (ViewerActivity) FromStart.launch(reader.getIntent());
        FromStart.waitFor(() -> again.reader != null && again.presenter.currentChapter != null && pagesShown(again, chapter));
        assertNotEquals(wasHorizontal, again.reader instanceof HorizontalReader);
        // no reading-break ad, no bottom ad bar, no interstitial
        assertNull(again.adsManager.nativeAdManager);
        for (ReaderPage page : again.reader.getPages()) {
            if (page instanceof ChapterEndPage) {
                assertTrue(((ChapterEndPage) page).pages.stream().noneMatch(item -> item instanceof ReadingBreakAdItem));
            }
        }
        assertNotEquals(View.VISIBLE, again.adsManager.bottomAdsBar.getVisibility());
        assertTrue(!again.adsManager.showAdsThen(() -> { }));
    }
}
