/*
 * Error consumer for createFavorites. It logs the failure as a warning and nothing more, so no
 * chunk is sent again from here.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSyncManager$6<T> implements Consumer {
    public static final FavoriteSyncManager$6 INSTANCE = new FavoriteSyncManager$6<>();

    FavoriteSyncManager$6() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        FavoriteSyncManager.getLogTag().warn("FavoriteSyncManager --- Error when create list of fav " + error);
    }
}
