/*
 * Shared Comparator that casts both arguments to FilterItem and lets BaseBlockList.compareItems
 * decide the order.
 */
package zalsavel;

import java.util.Comparator;

final class ItemComparator implements Comparator {
    public static final ItemComparator INSTANCE = new ItemComparator();

    public ItemComparator() {
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        return BaseBlockList.compareItems((FilterItem)lhs, (FilterItem)rhs);
    }
}
