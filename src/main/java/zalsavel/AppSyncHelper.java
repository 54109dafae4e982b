package zalsavel;

/**
 * What the screens ask about cloud sync: whether this user's data can sync, and the current sync
 * state. InitialSyncController keeps both.
 */
public final class AppSyncHelper {
    private AppSyncHelper() {
    }

    public static boolean canSync() {
        return InitialSyncController.canSync();
    }

    public static SyncStatus syncStatus() {
        return InitialSyncController.getSyncStatus();
    }
}
