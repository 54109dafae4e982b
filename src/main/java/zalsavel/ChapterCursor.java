/*
 * Pairs a fixed chapter source with a count and chapter list that callers fill in later.
 */
package zalsavel;

import java.util.List;

public final class ChapterCursor {
    public final ChapterSource source;
    public int count;
    public List<Chapter> chapters;

    public ChapterCursor(ChapterSource chapterSource) {
        this.source = chapterSource;
    }
}
