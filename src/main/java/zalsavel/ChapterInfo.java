package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A chapter as the reader holds it: the chapter of the title's list, the pages built for it once
 * its page list is known, where the reader stands in it, and the loading work done for it.
 * status: 0 not loaded, 1 every page known and fetched, 2 failed, 3 loading again.
 */
public final class ChapterInfo {
    public final MangaChapter chapter;
    public final int sourceId;
    public final int id;
    public final String oid;
    public final String title;
    /** The chapter's place in the title, from the first chapter. */
    public final int order;
    /** When the chapter was opened; 0 once an earlier chapter is opened after a later one. */
    public long timestamp;
    /** The page (of the chapter's image pages) the reader is at. */
    public int currentPage;
    /** The adapter position of currentPage once the pages are placed; 0 while not worked out. */
    public int startPosition;
    /** The number of image pages. */
    public int totalPages;
    public volatile int status;
    public final Subject<Integer> statusSubject = PublishSubject.create();
    public ArrayList<ReaderPage> pages;
    /** The work done for this chapter (its download and page events). */
    public CompositeDisposable disposables;
    public DownloadTask downloadTask;

    public ChapterInfo(MangaChapter chapter, int sourceId) {
        this.chapter = chapter;
        this.sourceId = sourceId;
        this.id = chapter.getId();
        this.oid = chapter.getOid();
        this.title = chapter.getTitle();
        this.order = chapter.getOrder();
        this.timestamp = System.currentTimeMillis();
    }

    public void setPages(ArrayList<ReaderPage> pages) {
        this.pages = pages;
        List<ChapterPage> imagePages = getImagePages();
        this.totalPages = imagePages != null ? imagePages.size() : 0;
    }

    /**
     * The image pages in page order, a leading credit page included; null before the pages are
     * built.
     */
    public List<ChapterPage> getImagePages() {
        if (pages == null) {
            return null;
        }
        List<ChapterPage> imagePages = new ArrayList<>();
        for (ReaderPage page : pages) {
            if (page instanceof ChapterPage) {
                imagePages.add((ChapterPage) page);
            }
        }
        return imagePages;
    }

    /**
     * The credit pages shown on the chapter's end page; null when it has none.
     */
    public List<ChapterPage> getExtraPages() {
        if (pages == null) {
            return null;
        }
        for (ReaderPage page : pages) {
            if (page instanceof ChapterEndPage) {
                for (Model item : ((ChapterEndPage) page).pages) {
                    if (item instanceof CreditItem) {
                        return ((CreditItem) item).pages;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The image page at the given place of the chapter: a credit page when role is CREDIT,
     * otherwise a page of the chapter's images.
     */
    public ChapterPage findPage(int position, PageRole role) {
        List<ChapterPage> candidates = role == PageRole.CREDIT ? getExtraPages() : getImagePages();
        if (candidates != null) {
            for (ChapterPage page : candidates) {
                if (page.index == position && page.imageSource == role) {
                    return page;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Chapter[" + id + " " + title + "]";
    }
}
