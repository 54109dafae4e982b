package zalsavel;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Works on the image pages of the chapter the reader has open: measures each page's image and
 * tells from the pages measured whether the chapter reads as a webtoon (long strips); counts the
 * pages loaded and failed for the chapter's progress and error notice.
 */
public final class PageProcessor {
    /** Pages a chapter is measured on before it is judged. */
    static final int PAGES_TO_JUDGE = 3;
    /** Height to width above which a page counts as a strip. */
    static final float STRIP_RATIO = 2.5f;

    /** The pages measured since the chapter was opened. */
    public final List<ChapterPage> pendingPages = new ArrayList<>();
    /** Their height to width ratios. */
    public final List<Float> pageRatios = new ArrayList<>();
    public int processedCount;
    public int failedCount;
    private boolean judged;

    /**
     * Reads the page's image size from its file into the page; false when it cannot be read.
     */
    public static boolean measure(ChapterPage page) {
        if (page.path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(page.path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        page.pageWidth = options.outWidth;
        page.pageHeight = options.outHeight;
        page.isSized = true;
        return true;
    }

    /**
     * Measures the page and judges the chapter once PAGES_TO_JUDGE pages are measured: true, once
     * for the chapter, when most of them are strips.
     */
    public synchronized Boolean detectWebtoon(ChapterPage page) {
        if (pendingPages.contains(page)) {
            return Boolean.FALSE;
        }
        if (!page.isSized && !measure(page)) {
            failedCount++;
            return Boolean.FALSE;
        }
        pendingPages.add(page);
        pageRatios.add((float) page.pageHeight / page.pageWidth);
        processedCount++;
        if (judged || processedCount < PAGES_TO_JUDGE) {
            return Boolean.FALSE;
        }
        judged = true;
        int strips = 0;
        for (Float ratio : pageRatios) {
            if (ratio > STRIP_RATIO) {
                strips++;
            }
        }
        return strips * 2 > pageRatios.size();
    }

    /**
     * Starts a new chapter: nothing measured, not judged.
     */
    public synchronized void reset() {
        pendingPages.clear();
        pageRatios.clear();
        processedCount = 0;
        failedCount = 0;
        judged = false;
    }

    /**
     * The number of image pages of the page's chapter that have arrived (loaded or shown).
     */
    public static Observable<Integer> observeQueuedPage(ChapterPage page) {
        return Observable.fromCallable(() -> countPages(page.chapter, 5, 3));
    }

    /**
     * The number of image pages of the page's chapter that failed.
     */
    public static Observable<Integer> observeFailedPage(ChapterPage page) {
        return Observable.fromCallable(() -> countPages(page.chapter, 4, 4));
    }

    private static int countPages(ChapterInfo chapter, int status, int otherStatus) {
        List<ChapterPage> pages = chapter.getImagePages();
        int count = 0;
        if (pages != null) {
            for (ChapterPage page : pages) {
                if (page.status == status || page.status == otherStatus) {
                    count++;
                }
            }
        }
        return count;
    }
}
