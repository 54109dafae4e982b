package com.zalsavel.mangarock.android.viewer.reader;

import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.util.List;

import zalsavel.ChangeType;
import zalsavel.ChapterInfo;
import zalsavel.ChapterPage;
import zalsavel.ReaderPage;
import zalsavel.PageChange;
import zalsavel.ReaderDataManager;
import zalsavel.ViewerState;

/**
 * A way of showing the reader's pages (horizontal, vertical, webtoon). It keeps the pages it
 * shows (pageState) in step with the reader's data: each update becomes the changes to pass on to
 * its list (dispatchPageChanges). reversed is true when pages are read right to left.
 */
public abstract class BaseReader extends Fragment {
    public final ViewerState pageState = new ViewerState();
    public boolean reversed;
    /** The chapter of the page the reader is at. */
    public ChapterInfo chapter;

    public final List<ReaderPage> getPages() {
        return pageState.pages;
    }

    public final boolean isLeftToRight() {
        return !reversed;
    }

    /**
     * Takes the reader's pages as they are now: the difference to the pages shown becomes one
     * deletion and one insertion where the two lists part (pages are compared as the same objects).
     */
    public void updateData(ReaderDataManager dataManager) {
        List<ReaderPage> shown = pageState.pages;
        List<ReaderPage> pages = dataManager.pages;
        if (shown.isEmpty()) {
            if (!pages.isEmpty()) {
                PageChange init = new PageChange();
                init.action = ChangeType.INIT;
                init.pages.addAll(pages);
                pageState.actions.add(init);
            }
        } else {
            int start = 0;
            while (start < shown.size() && start < pages.size() && shown.get(start) == pages.get(start)) {
                start++;
            }
            int endShown = shown.size();
            int endPages = pages.size();
            while (endShown > start && endPages > start && shown.get(endShown - 1) == pages.get(endPages - 1)) {
                endShown--;
                endPages--;
            }
            if (endShown > start) {
                PageChange delete = new PageChange();
                delete.action = ChangeType.DELETE;
                delete.offset = start;
                delete.count = endShown - start;
                pageState.actions.add(delete);
            }
            if (endPages > start) {
                PageChange insert = new PageChange();
                insert.action = ChangeType.INSERT;
                insert.offset = start;
                insert.pages.addAll(pages.subList(start, endPages));
                pageState.actions.add(insert);
            }
        }
        pageState.pages.clear();
        pageState.pages.addAll(pages);
        dispatchPageChanges();
    }

    /**
     * Forgets the chapter it was at before another chapter is opened in its place.
     */
    public void reset(ChapterInfo chapter) {
        this.chapter = chapter;
    }

    public void clearPages() {
        pageState.reset();
    }

    public final void scrollToPosition(int position) {
        scrollToPage(position);
    }

    /**
     * A chapter was put before the pages shown; the list keeps the page shown in place as they
     * are inserted before it.
     */
    public void onChapterPrepended(ChapterInfo chapter) {
    }

    public abstract void scrollToPage(int index);

    /**
     * Moves on from the page view given to the next page.
     */
    public abstract void alignToView(View currentView);

    public abstract void dispatchPageChanges();

    public abstract void resetZoomOnVisiblePage();

    /**
     * Turns the page in a horizontal reader.
     */
    protected void scrollHorizontally() {
    }

    /**
     * The pages first to last are on screen and current is the one in the middle: the page loads
     * start from it.
     */
    protected void preloadPageRange(int first, int last, int current, boolean scrollDone, boolean isScrolling) {
        if (current < 0 || current >= pageState.pages.size()) {
            return;
        }
        ReaderPage page = pageState.pages.get(current);
        chapter = page.chapter;
        if (page instanceof ChapterPage && getActivity() instanceof ViewerActivity) {
            ((ViewerActivity) getActivity()).preloadFrom((ChapterPage) page);
        }
    }

    /**
     * Taps on the list: a tap at a side of a horizontal reader turns the page, any other tap
     * shows or hides the bars; a double tap zooms the image page under it.
     */
    protected GestureDetector.SimpleOnGestureListener createGestureListener() {
        return new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (getActivity() instanceof ViewerActivity && getView() != null) {
                    ((ViewerActivity) getActivity()).onReaderTap(event.getX(), getView().getWidth());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (getActivity() instanceof ViewerActivity) {
                    ((ViewerActivity) getActivity()).onReaderDoubleTap(event);
                }
                return true;
            }
        };
    }
}
