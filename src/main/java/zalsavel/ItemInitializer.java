package zalsavel;

public interface ItemInitializer {
    /**
     * Implementations fill the given container in place; nothing is returned.
     */
    void initialize(ItemContainer to);

    interface ItemView {
        ItemData getItemData();

        boolean prefersCondensedTitle();

        void initialize(ItemData to, int i);
    }
}
