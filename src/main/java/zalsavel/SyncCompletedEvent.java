package zalsavel;

/**
 * A sync ended well: the whole library's (with the number of items synced), or one title's.
 */
public final class SyncCompletedEvent extends SyncEvent {
    /** Items synced, 0 when not counted. */
    public final int count;
    /** The title synced, or null for the whole library. */
    public final String oid;

    public SyncCompletedEvent() {
        this(0, null);
    }

    public SyncCompletedEvent(int count) {
        this(count, null);
    }

    public SyncCompletedEvent(String oid) {
        this(0, oid);
    }

    private SyncCompletedEvent(int count, String oid) {
        this.count = count;
        this.oid = oid;
    }
}
