package zalsavel;

/**
 * The queued reading-history sync started.
 */
public final class SyncStartEvent extends SyncEvent {
}
