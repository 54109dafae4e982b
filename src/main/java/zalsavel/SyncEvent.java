package zalsavel;

/**
 * Something that happened to a sync of the user's library (started, completed, failed ...),
 * posted on EventBus for the screens that show the sync state.
 */
public abstract class SyncEvent {
}
