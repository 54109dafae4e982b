package zalsavel;

/**
 * The initial sync was stopped before it ended (e.g. the user stopped it).
 */
public final class SyncAbortedEvent extends SyncEvent {
}
