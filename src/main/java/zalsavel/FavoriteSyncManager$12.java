/*
 * Builds, when called, the delete requests for one list of manga: one request per chunk of at most
 * 25, each made by deleteFavoritesChunk.
 */
package zalsavel;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class FavoriteSyncManager$12 implements Callable {
    final FavoriteSyncManager val$manager;
    final List val$mangaList;

    @Override
    public final Object call() {
        int i = 0;
        AbstractCollection requests = new ArrayList<>();
        FavoriteSyncManager.getLogTag().warn(new StringBuilder("FavoriteSyncManager --- deleteFavorites --- mangaList size: ")
                .append(val$mangaList.size()).toString());
        // favorites are deleted in chunks of at most 25
        if (val$mangaList.size() <= 25) {
            // An empty list still yields one request, for the range 0 to 0, and
            // deleteFavoritesChunk answers that range with TRUE.
            requests.add(FavoriteSyncManager.deleteFavoritesChunk(val$manager, val$mangaList, 0, val$mangaList.size()));
        } else {
            int size = val$mangaList.size();
            for (; i < size; i += 25) {
                // For 60 manga, i takes the values 0, 25 and 50, giving the ranges 0 to 25, 25 to
                // 50 and 50 to 60. Math.min keeps the last end inside the list.
                requests.add(FavoriteSyncManager.deleteFavoritesChunk(val$manager, val$mangaList, i, Math.min(size, i + 25)));
            }
        }
        return requests;
    }

    FavoriteSyncManager$12(FavoriteSyncManager manager, List list) {
        val$manager = manager;
        val$mangaList = list;
    }
}
