package zalsavel;

/**
 * The rows of a list built from groups of items.
 */
public final class GroupSource {
    private GroupSource() {
    }

    /**
     * Told when the user taps a row of the list: a title, or a section header.
     */
    public interface Callback {
        void onRowClick(Object row, int position);
    }
}
