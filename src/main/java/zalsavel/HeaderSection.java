package zalsavel;

/**
 * Rows that close a block of header rows.
 */
public final class HeaderSection {
    private HeaderSection() {
    }

    /** The divider between the promotion and the list. */
    public static final class Item extends HeaderItem {
        public Item() {
            super(true, 7, null);
        }
    }
}
