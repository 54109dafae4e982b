/*
 * Error consumer for deleteFavorites, run on the main thread. It logs the failure as a warning and
 * nothing more, so failed chunks are not sent again from here.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSyncManager$DeleteListError<T> implements Consumer {
    public static final FavoriteSyncManager$DeleteListError INSTANCE = new FavoriteSyncManager$DeleteListError<>();

    FavoriteSyncManager$DeleteListError() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        FavoriteSyncManager.getLogTag().warn("FavoriteSyncManager --- deleteFavorites --- Error deleting fav " + error);
    }
}
