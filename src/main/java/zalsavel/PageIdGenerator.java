package zalsavel;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the reader's pages their adapter ids. An id is never given twice: pages placed at the
 * same place of a chapter (an ad or end page beside the image it follows) get ids of their own.
 */
public final class PageIdGenerator {
    private final Map<Long, Integer> issued = new HashMap<>();
    private long counter;

    /**
     * An id for a page that belongs to no chapter place (the loading pages); the key names it.
     */
    public synchronized long generate(String key) {
        counter++;
        return -counter;
    }

    /**
     * An id for the page at index in the chapter.
     */
    public synchronized long pageId(int chapterId, int index) {
        long place = ((long) chapterId << 32) | ((long) (index & 0xfffff) << 12);
        Integer count = issued.get(place);
        int n = count == null ? 0 : count;
        issued.put(place, n + 1);
        return place | (n & 0xfff);
    }
}
