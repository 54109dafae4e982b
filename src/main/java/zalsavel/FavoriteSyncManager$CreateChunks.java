/*
 * Builds, when called, the create requests for one list of manga: one request per chunk of at most
 * 25, each made by createFavoritesChunk.
 */
package zalsavel;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class FavoriteSyncManager$CreateChunks implements Callable {
    final FavoriteSyncManager val$manager;
    final List val$mangaList;

    @Override
    public final Object call() {
        int i = 0;
        AbstractCollection requests = new ArrayList<>();
        FavoriteSyncManager.getLogTag().warn(new StringBuilder("FavoriteSyncManager --- createFavoritesHelp --- mangaList size: ")
                .append(val$mangaList.size()).toString());
        // favorites are created in chunks of at most 25
        if (val$mangaList.size() <= 25) {
            // An empty list still yields one request, for the range 0 to 0, and
            // createFavoritesChunk answers that range with TRUE.
            requests.add(FavoriteSyncManager.createFavoritesChunk(val$manager, val$mangaList, 0, val$mangaList.size()));
        } else {
            int size = val$mangaList.size();
            for (; i < size; i += 25) {
                // For 60 manga, i takes the values 0, 25 and 50, giving the ranges 0 to 25, 25 to
                // 50 and 50 to 60. Math.min keeps the last end inside the list.
                requests.add(FavoriteSyncManager.createFavoritesChunk(val$manager, val$mangaList, i, Math.min(size, i + 25)));
            }
        }
        return requests;
    }

    FavoriteSyncManager$CreateChunks(FavoriteSyncManager manager, List list) {
        val$manager = manager;
        val$mangaList = list;
    }
}
