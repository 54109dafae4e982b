package zalsavel;

/**
 * Posted on the event bus when a subscription offer screen closes: whether it closed itself after
 * its exit animation.
 */
public final class ScreenCloseEvent {
    public final boolean animated;

    public ScreenCloseEvent(boolean animated) {
        this.animated = animated;
    }
}
