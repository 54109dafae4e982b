/*
 * A reader page placed at the end of a chapter, holding the next chapter (the field may be null)
 * and a list of models to show on it. hasPlaceholder scans that list for a ReadingBreakAdItem.
 * Equality and hashing use only the page position and the chapter id. Config is a separate holder
 * with the same inputs, plus its own item list and a ready flag.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterEndPage extends ReaderPage {
    public boolean downloaded;
    public final ChapterInfo nextChapter;
    public List<? extends Model> pages;

    /**
     * A linear scan that returns at the first match, so an empty list gives false.
     */
    public final boolean hasPlaceholder() {
        for (Model model : this.pages) {
            if (model instanceof ReadingBreakAdItem) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ChapterEndPage) {
            // nextChapter, pages and downloaded are not compared, so two end pages at the same
            // place in the same chapter are equal whatever their items.
            return getPosition() == ((ChapterEndPage) obj).getPosition() && getChapter().id == ((ChapterEndPage) obj).getChapter().id;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: position 2 in chapter 7 gives 2*31+7 = 69; the int arithmetic wraps on
        // overflow.
        return (getPosition() * 31) + getChapter().id;
    }

    private ChapterEndPage(long itemId, ChapterInfo chapterInfo, int i, ChapterInfo chapterInfo2) {
        super(itemId, chapterInfo, i);
        this.nextChapter = chapterInfo2;
        // pages starts as an empty list, never null, so hasPlaceholder can iterate it at once.
        this.pages = new ArrayList<>();
    }

    /**
     * The byte argument is never read; it only gives this public constructor a signature distinct
     * from the private one it delegates to.
     */
    public ChapterEndPage(long itemId, ChapterInfo chapterInfo, int i, ChapterInfo chapterInfo2, byte marker) {
        this(itemId, chapterInfo, i, chapterInfo2);
    }

    public static final class Config {
        public boolean ready;
        public final long chapterId;
        public final ChapterInfo chapter;
        public final int index;
        public final ChapterInfo nextChapter;
        public final ArrayList<Model> items;

        public Config(long chapterId, ChapterInfo chapterInfo, int i, ChapterInfo chapterInfo2) {
            // Only chapter is checked for null; nextChapter is stored as given.
            Intrinsics.checkParameterIsNotNull(chapterInfo, "chapter");
            this.chapterId = chapterId;
            this.chapter = chapterInfo;
            this.index = i;
            this.nextChapter = chapterInfo2;
            this.items = new ArrayList<>();
        }
    }
}
