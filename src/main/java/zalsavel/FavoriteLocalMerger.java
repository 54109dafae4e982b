package zalsavel;

import android.util.Pair;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.functions.Function;

/**
 * Merges the device's favorites with the account's: the device's titles the account does not hold
 * as favorites are to be uploaded (first), and the account's records are to be written to the
 * device (second), except those of titles being uploaded, so a record deleted on the account does
 * not remove a favorite the device keeps.
 */
final class FavoriteLocalMerger<T, R> implements Function<List<Manga>, Pair<ArrayList<SyncItem>, ArrayList<SyncItem>>> {
    final FavoriteCacheService cacheService;
    final List<SyncItem> remoteItems;

    FavoriteLocalMerger(FavoriteCacheService cacheService, List<SyncItem> remoteItems) {
        this.cacheService = cacheService;
        this.remoteItems = remoteItems;
    }

    @Override
    public Pair<ArrayList<SyncItem>, ArrayList<SyncItem>> apply(List<Manga> localMangas) {
        Set<String> remoteFavorites = new HashSet<>();
        for (SyncItem item : remoteItems) {
            if (item.oid != null && !item.isDeleted()) {
                remoteFavorites.add(item.oid);
            }
        }
        String now = DateUtils.DateHelper.formatMillis(System.currentTimeMillis());
        ArrayList<SyncItem> toUpload = new ArrayList<>();
        Set<String> uploaded = new HashSet<>();
        for (Manga manga : localMangas) {
            if (manga.getOid() != null && !remoteFavorites.contains(manga.getOid())) {
                toUpload.add(new SyncItem(manga.getOid(), manga.getSource().getId(), now, 0, null));
                uploaded.add(manga.getOid());
            }
        }
        ArrayList<SyncItem> toCache = new ArrayList<>();
        for (SyncItem item : remoteItems) {
            if (!uploaded.contains(item.oid)) {
                toCache.add(item);
            }
        }
        return new Pair<>(toUpload, toCache);
    }
}
