/*
 * Orders download items by chapter number, and by chapter part when the numbers are equal.
 */
package zalsavel;

import java.util.Comparator;

/**
 * Comparator to sort chapter by number
 */
final class ChapterComparator implements Comparator<MangaDownloadItem> {

    public static final ChapterComparator INSTANCE = new ChapterComparator();

    public ChapterComparator() {
    }

    @SuppressWarnings("UnnecessaryUnboxing")
    @Override
    public final int compare(MangaDownloadItem lhs, MangaDownloadItem rhs) {
        // Equal numbers fall through to the part: numbers 3 and 3 with parts 1 and 2 give a
        // negative result, while numbers 2 and 3 settle the order without looking at parts.
        if (lhs.getCh_num() == rhs.getCh_num()) {
            return ((Float) lhs.getCh_part()).compareTo(rhs.getCh_part());
        } else {
            return ((Float) lhs.getCh_num()).compareTo(rhs.getCh_num());
        }
    }
}
