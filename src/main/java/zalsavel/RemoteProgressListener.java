/*
 * Adds upload progress as each mutation result arrives. It counts the items created by either
 * create mutation, counting 0 for other data or null lists, and adds size × toCloudWeight /
 * pair.first size. Example: weight 15 and 30 items, a result of 25 adds 12.5 and one of 5 adds
 * 2.5, for 15 in all.
 */
package zalsavel;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import com.apollographql.apollo.api.Operation;
import kotlin.jvm.internal.Ref;

public final class RemoteProgressListener implements QueryResultListener {
    final ZipProgressMapper parent;
    final Ref.DoubleRef toCloudWeight;
    final Pair pair;

    RemoteProgressListener(ZipProgressMapper o, Ref.DoubleRef u, Pair pair) {
        this.parent = o;
        this.toCloudWeight = u;
        this.pair = pair;
    }

    @Override
    public final void onResult(Operation.Data data) {
        int size;
        if (data instanceof CreateFavoritesMutation.CreateFavoritesData) {
            List list = ((CreateFavoritesMutation.CreateFavoritesData) data).createFavorites;
            size = list != null ? list.size() : 0;
        } else if (data instanceof CreateOtherSourceFavoritesMutation.Data) {
            List list = ((CreateOtherSourceFavoritesMutation.Data) data).createOtherSourceFavorites;
            size = list != null ? list.size() : 0;
        } else {
            size = 0;
        }
        AppLogger.logger.log(new StringBuilder("INITIAL_SYNC_PROGRESS - FAVORITES: updated progress: ")
                .append(
                        (double) size * this.toCloudWeight.element / (double) ((ArrayList) this.pair.first).size()
                ).toString(), new Object[0]);
        this.parent.parent.favoriteManager.syncHandler.addProgress((double) size
                * this.toCloudWeight.element / (double) ((ArrayList) this.pair.first).size());
    }
}
