package zalsavel;

/**
 * The queued reading-history sync ended with every title synced.
 */
public final class SyncDoneEvent extends SyncEvent {
}
