package zalsavel;

import java.util.Comparator;

/**
 * Both arguments must be SortableItem, or compare throws ClassCastException.
 */
final class ItemComparator2 implements Comparator {
    public static final ItemComparator2 INSTANCE = new ItemComparator2();

    public ItemComparator2() {}

    @Override
    public final int compare(Object obj, Object obj2) {
        return ItemSorter.compareItems((SortableItem) obj, (SortableItem) obj2);
    }
}
