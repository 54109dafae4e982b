/*
 * Selection rules are predicates over list items, tested one item at a time.
 */
package zalsavel;

/**
 * Which favorites a bulk selection takes.
 */
public final class FavoriteSelection {
    private FavoriteSelection() {
    }

    public interface SelectionPredicate {
        boolean test(RecyclerItem item);
    }

    /** Every favorite. */
    public static final SelectionPredicate ALL = new SelectionPredicate() {
        @Override
        public boolean test(RecyclerItem item) {
            // Ignores the item, so a null item passes too.
            return true;
        }
    };
}
