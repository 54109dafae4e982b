/*
 * Success consumer for deleteFavorites, run on the main thread. It logs a warning line for each
 * TRUE the two zipped delete streams emit together.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSyncManager$DeleteListSuccess<T> implements Consumer {
    public static final FavoriteSyncManager$DeleteListSuccess INSTANCE = new FavoriteSyncManager$DeleteListSuccess<>();

    FavoriteSyncManager$DeleteListSuccess() {
    }

    @Override
    public final void accept(Object obj) {
        FavoriteSyncManager.getLogTag().warn("FavoriteSyncManager --- deleteFavorites --- success deleting favorite");
    }
}
