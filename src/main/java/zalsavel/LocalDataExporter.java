/*
 * Collects the current user's favorites, the recents, the read chapter oids of each recent title
 * and the download records, each returned as a list or map for the backup. exportHistory builds on
 * exportRecents, so it reads the recents again.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's library for a support backup. Each call reads the local database and blocks.
 */
public final class LocalDataExporter {
    private LocalDataExporter() {
    }

    public static List<FavoriteRecord> exportFavorites() {
        List<FavoriteRecord> records = new ArrayList<>();
        FavoriteDataSource favorites = FavoriteDataSource.getInstance();
        // Only the favorites stored under the user id the data source reports at this moment are
        // taken, one record each, in the map's value order.
        for (Favorite favorite : favorites.getFavorites(favorites.getUserId()).values()) {
            records.add(new FavoriteRecord(favorite));
        }
        return records;
    }

    public static List<RecentManga> exportRecents() {
        // Integer.MAX_VALUE as the limit asks for every recent, and blockingFirst waits for the
        // first emission on the calling thread.
        return Injector.instance.repositoryManager().recentRepository.getRecent(null, Integer.MAX_VALUE).blockingFirst();
    }

    /**
     * The read chapters (by oid) of every title in the recents, keyed by the title's oid.
     */
    public static Map<String, List<String>> exportHistory() {
        // Keeps the order of the recents; if a title oid appears twice, the later list replaces
        // the earlier one.
        Map<String, List<String>> history = new LinkedHashMap<>();
        for (RecentManga recent : exportRecents()) {
            history.put(recent.getMangaOid(), ReadChapterStore.getInstance().getReadChapterOids(recent.getMangaId()));
        }
        return history;
    }

    public static List<MangaDownloadInfo> exportDownloads() throws Exception {
        // Errors from the download cache are passed on to the caller.
        return DownloadCacheServiceImpl.getInstance().getAllDownloadInfo();
    }
}
