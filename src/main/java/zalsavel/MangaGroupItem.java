package zalsavel;

/**
 * A group of list items read from one source of rows (a cursor, a list).
 */
public interface MangaGroupItem {
    /** Number of items in the group. */
    int getCount();

    /** The item at that position of the group. */
    Object getItem(int position);
}
