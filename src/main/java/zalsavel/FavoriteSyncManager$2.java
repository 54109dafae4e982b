/*
 * Error consumer for removing a single favorite in updateSingleFavorite. It only logs the failure,
 * so no removed event is posted and nothing is retried.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSyncManager$2<T> implements Consumer {
    public static final FavoriteSyncManager$2 INSTANCE = new FavoriteSyncManager$2<>();

    FavoriteSyncManager$2() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        FavoriteSyncManager.getLogger().error("Error when delete single fav " + error, new Object[0]);
    }
}
