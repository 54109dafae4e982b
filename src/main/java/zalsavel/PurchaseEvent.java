package zalsavel;

/**
 * A finished membership purchase, posted on the purchase bus: the screen the purchase started from
 * (where the post-purchase sheet shows) and whether it was handled already.
 */
public final class PurchaseEvent {
    public final Class<?> startFrom;
    public final boolean handled;

    public PurchaseEvent(Class<?> startFrom, boolean handled) {
        this.startFrom = startFrom;
        this.handled = handled;
    }

    /**
     * Default-argument bridge: bit 2 of mask replaces handled with false.
     */
    public PurchaseEvent(Class<?> startFrom, boolean handled, int mask) {
        this(startFrom, (mask & 2) != 0 ? false : handled);
    }
}
