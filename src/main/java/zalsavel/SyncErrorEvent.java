package zalsavel;

/**
 * The queued reading-history sync failed.
 */
public final class SyncErrorEvent extends SyncEvent {
}
