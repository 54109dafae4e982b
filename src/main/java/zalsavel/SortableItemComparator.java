package zalsavel;

import java.util.Comparator;

/**
 * Both arguments must be SortableItem, or compare throws ClassCastException.
 */
final class SortableItemComparator implements Comparator {
    public static final SortableItemComparator INSTANCE = new SortableItemComparator();

    public SortableItemComparator() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return ItemSorter.compareItems((SortableItem) obj, (SortableItem) obj2);
    }
}
