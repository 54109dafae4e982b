/*
 * Stateless comparator that casts both arguments to SortableItem and leaves the ordering to
 * ItemSorter.compareItems. The shared INSTANCE avoids creating new objects.
 */
package zalsavel;

import java.util.Comparator;

final class SortableItemComparator implements Comparator {
    public static final SortableItemComparator INSTANCE = new SortableItemComparator();

    public SortableItemComparator() {}

    @Override
    public final int compare(Object first, Object second) {
        return ItemSorter.compareItems((SortableItem) first, (SortableItem) second);
    }
}
