package zalsavel;

import com.zalsavel.mangarock.android.viewer.utils.ChapterManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The reader's data: the title's chapter list (chapterManager), the chapters loaded into the
 * reader in reading order, and the pages of those chapters as the reader lists them, with a
 * loading page before the first and after the last chapter while a chapter lies beyond them.
 */
public final class ReaderDataManager {
    public final ChapterManager chapterManager;
    public final List<ChapterInfo> chapters = new ArrayList<>();
    public final List<ReaderPage> pages = new ArrayList<>();
    /** The highest chapter order opened so far. */
    public int maxOrder = -1;

    public ReaderDataManager(ChapterManager chapterManager) {
        this.chapterManager = chapterManager;
    }

    /**
     * Bit 1 of defaultsMask stands for a chapter manager not given: a new one is made.
     */
    public ReaderDataManager(ChapterManager chapterManager, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? new ChapterManager() : chapterManager);
    }

    public void clear() {
        chapters.clear();
        pages.clear();
    }

    public void clearChapters() {
        clear();
    }

    public void appendChapter(ChapterInfo chapter) {
        chapters.add(chapter);
        pages.addAll(chapter.pages);
    }

    /**
     * Places the chapter after the last one, in front of the tail loading page.
     */
    public void insertBeforeTail(ChapterInfo chapter) {
        chapters.add(chapter);
        pages.addAll(pages.size() - 1, chapter.pages);
    }

    /**
     * Places the chapter before the first one, behind the head loading page.
     */
    public void prependChapter(ChapterInfo chapter) {
        chapters.add(0, chapter);
        pages.addAll(1, chapter.pages);
    }

    /**
     * Places the chapter in front of the page at pageIndex, the first page of a later chapter.
     */
    public void insertChapter(ChapterInfo chapter, int pageIndex) {
        ChapterInfo before = pages.get(pageIndex).chapter;
        int chapterIndex = chapters.indexOf(before);
        chapters.add(chapterIndex >= 0 ? chapterIndex : chapters.size(), chapter);
        pages.addAll(pageIndex, chapter.pages);
    }

    /**
     * Puts the new pages of a loaded chapter in place of its old ones; returns the place of its
     * first page, or -1 when it has none in the list.
     */
    public int replaceChapter(ChapterInfo chapter) {
        int first = removePagesOf(chapter.id);
        int index = indexOfChapter(chapter.id);
        if (index >= 0) {
            chapters.set(index, chapter);
        }
        if (first >= 0) {
            pages.addAll(first, chapter.pages);
        }
        return first;
    }

    /**
     * Puts the given pages in place of the chapter's pages, and makes them its pages; returns
     * the place of its first page.
     */
    public int replacePages(ChapterInfo chapter, ArrayList<ReaderPage> newPages) {
        int first = removePagesOf(chapter.id);
        if (first < 0) {
            first = pages.size();
        }
        chapter.setPages(newPages);
        pages.addAll(first, newPages);
        return first;
    }

    public boolean hasErrorPage(ChapterInfo chapter) {
        List<ReaderPage> chapterPages = chapter.pages;
        return chapterPages != null && chapterPages.size() == 1 && chapterPages.get(0) instanceof ErrorPage;
    }

    public boolean addHeadLoading(LoadingPage page) {
        if (!pages.isEmpty() && pages.get(0) == page) {
            return false;
        }
        pages.add(0, page);
        return true;
    }

    public boolean removeHeadLoading(LoadingPage page) {
        if (pages.isEmpty() || pages.get(0) != page) {
            return false;
        }
        pages.remove(0);
        return true;
    }

    public boolean addTailLoading(LoadingPage page) {
        if (!pages.isEmpty() && pages.get(pages.size() - 1) == page) {
            return false;
        }
        pages.add(page);
        return true;
    }

    public boolean removeTailLoading(LoadingPage page) {
        if (pages.isEmpty() || pages.get(pages.size() - 1) != page) {
            return false;
        }
        pages.remove(pages.size() - 1);
        return true;
    }

    /**
     * The list position of the chapter's image page with the given index; its first page when it
     * has no such page, 0 when it has none in the list.
     */
    public int getAdapterPosition(int pageIndex, int chapterId) {
        int first = -1;
        for (int i = 0; i < pages.size(); i++) {
            ReaderPage page = pages.get(i);
            if (page.chapter.id != chapterId) {
                continue;
            }
            if (first < 0) {
                first = i;
            }
            if (page instanceof ChapterPage && ((ChapterPage) page).index == pageIndex
                    && ((ChapterPage) page).imageSource == null) {
                return i;
            }
        }
        return first < 0 ? 0 : first;
    }

    private int indexOfChapter(int chapterId) {
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).id == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the chapter's pages out of the list; returns where the first one stood, or -1.
     */
    private int removePagesOf(int chapterId) {
        int first = -1;
        for (int i = pages.size() - 1; i >= 0; i--) {
            ReaderPage page = pages.get(i);
            if (!(page instanceof LoadingPage) && page.chapter.id == chapterId) {
                pages.remove(i);
                first = i;
            }
        }
        return first;
    }

    /**
     * Tells which loaded chapters to let go when a chapter is opened: every one that is neither
     * that chapter nor next to it. A chapter let go leaves the page list and is added to released.
     */
    public static final class ReleaseFilter implements Function1<ChapterInfo, Boolean> {
        private final ReaderDataManager manager;
        private final ChapterInfo opened;
        private final ChapterInfo next;
        private final ChapterInfo previous;
        private final List<ChapterInfo> released;

        public ReleaseFilter(ReaderDataManager manager, ChapterInfo opened, ChapterInfo next, ChapterInfo previous,
                             List<ChapterInfo> released) {
            this.manager = manager;
            this.opened = opened;
            this.next = next;
            this.previous = previous;
            this.released = released;
        }

        @Override
        public Boolean invoke(ChapterInfo chapter) {
            if (chapter.id == opened.id || (next != null && chapter.id == next.id)
                    || (previous != null && chapter.id == previous.id)) {
                return Boolean.FALSE;
            }
            manager.removePagesOf(chapter.id);
            released.add(chapter);
            return Boolean.TRUE;
        }
    }
}
