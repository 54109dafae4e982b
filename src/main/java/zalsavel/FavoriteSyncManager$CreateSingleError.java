/*
 * Error consumer for adding a single favorite in updateSingleFavorite, including exceptions thrown
 * while the request is built. It logs the error and retries nothing.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSyncManager$CreateSingleError<T> implements Consumer {
    public static final FavoriteSyncManager$CreateSingleError INSTANCE = new FavoriteSyncManager$CreateSingleError<>();

    FavoriteSyncManager$CreateSingleError() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        FavoriteSyncManager.getLogger().error("Error when create single fav " + error, new Object[0]);
    }
}
