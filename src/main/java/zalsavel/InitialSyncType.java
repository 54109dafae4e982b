/*
 * Two initial sync kinds: one for the favorite manager and one for the recent manager.
 */
package zalsavel;

public enum InitialSyncType {
    INITIAL_SYNC_FAVORITE_MANAGER,
    INITIAL_SYNC_RECENT_MANAGER
}
