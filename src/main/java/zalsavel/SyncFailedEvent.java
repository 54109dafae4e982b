package zalsavel;

/**
 * A sync failed: the whole library's, or (with an oid) one title's.
 */
public final class SyncFailedEvent extends SyncEvent {
    /** The title synced, or null for the whole library. */
    public final String oid;

    public SyncFailedEvent() {
        this(null);
    }

    public SyncFailedEvent(String oid) {
        this.oid = oid;
    }
}
