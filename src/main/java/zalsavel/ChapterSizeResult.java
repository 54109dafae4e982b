package zalsavel;

import java.util.List;

/**
 * The size on disk of a title's read chapters, with their ids (null when they could not be read).
 */
public final class ChapterSizeResult {
    public final long size;
    public final List<Integer> ids;

    public ChapterSizeResult(long size, List<Integer> ids) {
        this.size = size;
        this.ids = ids;
    }
}
