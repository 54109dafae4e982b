package zalsavel;

/**
 * Posted on the app's event bus when downloaded chapters changed, so the lists showing them load
 * again.
 */
public final class RefreshEvent {
}
