package zalsavel;

/**
 * A sync started: the whole library's, or (with an oid) one title's reading history.
 */
public final class SyncStartedEvent extends SyncEvent {
    /** The title synced, or null for the whole library. */
    public final String oid;
    /** Whether it is the title's first sync. */
    public final boolean initialSync;
    /** Whether the sync was asked for even though one ran lately. */
    public final boolean force;

    public SyncStartedEvent() {
        this(null, false, false);
    }

    public SyncStartedEvent(String oid, boolean initialSync, boolean force) {
        this.oid = oid;
        this.initialSync = initialSync;
        this.force = force;
    }
}
