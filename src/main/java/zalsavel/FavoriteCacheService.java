package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The sync state of the favorites (keys under "favorite"), and the device's favorites the cloud
 * sync reads and writes.
 */
public final class FavoriteCacheService extends SyncStateStore {
    public final AppRepositoryManager repoManager;
    public final MangaDataStore dataStore;
    public final FavoriteDataSource favoriteDataSource;

    public FavoriteCacheService() {
        super("favorite");
        this.repoManager = Injector.INSTANCE.appComponent.repositoryManager();
        this.dataStore = repoManager.mangaRepository;
        this.favoriteDataSource = FavoriteDataSource.getInstance();
    }

    /**
     * Applies the cloud's favorites to the device: the titles of the records are made favorites,
     * those of records marked deleted stop being favorites. The stored update time of the list's
     * source group (flag: true for source 71) then moves to the newest record. Returns how many
     * titles changed.
     */
    @Override
    public Object syncData(List<? extends SyncItem> items, MangaDataStore.IntPairListener listener, Boolean flag) {
        List<String> added = new ArrayList<>();
        List<String> removed = new ArrayList<>();
        for (SyncItem item : items) {
            if (item.oid == null) {
                continue;
            }
            if (item.isDeleted()) {
                removed.add(item.oid);
            } else {
                added.add(item.oid);
            }
        }
        int changed = 0;
        if (!added.isEmpty()) {
            for (Manga manga : dataStore.loadMangasByOids(added, MangaSection.listOf(MangaSection.BASIC_INFO), listener).blockingFirst()) {
                dataStore.setFavorite(manga.getId(), true).blockingFirst();
                changed++;
            }
        }
        if (!removed.isEmpty()) {
            for (Manga manga : dataStore.loadMangasByOids(removed, MangaSection.listOf(MangaSection.BASIC_INFO), null).blockingFirst()) {
                if (favoriteDataSource.getFavorite(manga.getId()) != null) {
                    dataStore.setFavorite(manga.getId(), false).blockingFirst();
                    changed++;
                }
            }
        }
        updateSyncTimestamps(items, flag);
        return changed;
    }
}
