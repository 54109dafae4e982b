package zalsavel;

import java.util.List;

/**
 * The sync state of the per-title reading-history sync (keys under "reading-history"), kept apart
 * from the recents' so a single title's sync does not move the recents' sync times.
 */
public final class ReadingHistoryCacheService extends SyncStateStore {
    private final RecentCacheService histories = new RecentCacheService();

    public ReadingHistoryCacheService() {
        super("reading-history");
    }

    /**
     * Applies reading histories to the device as the recents sync does; the sync times moved are
     * this store's.
     */
    @Override
    public Object syncData(List<? extends SyncItem> items, MangaDataStore.IntPairListener listener, Boolean flag) {
        histories.enabled = false;
        Object written = histories.syncData(items, listener, flag);
        updateSyncTimestamps(items, flag);
        return written;
    }
}
