package zalsavel;

/**
 * The promotion offer shown above a list.
 */
public final class PromotionPrompt {
    private PromotionPrompt() {
    }

    /** The promotion row. */
    public static final class Item extends HeaderItem {
        public Item() {
            super(true, 6, null);
        }
    }
}
