package zalsavel;

/**
 * The initial sync could not go on (e.g. the connection or the signed-in user went away).
 */
public final class SyncInterruptedEvent extends SyncEvent {
}
