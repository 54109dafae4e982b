package zalsavel;

/**
 * Posted on the sheet bus when the post-purchase sheet closes.
 */
public final class DismissEvent {
    private static final DismissEvent DISMISSED = new DismissEvent();

    private DismissEvent() {
    }

    public static DismissEvent dismissed() {
        return DISMISSED;
    }
}
