/*
 * Success consumer for createFavorites. It only logs, once for each TRUE that the zipped source-71
 * and other-source create streams emit together.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSyncManager$4<T> implements Consumer {
    public static final FavoriteSyncManager$4 INSTANCE = new FavoriteSyncManager$4<>();

    FavoriteSyncManager$4() {
    }

    @Override
    public final void accept(Object obj) {
        FavoriteSyncManager.getLogTag().info("FavoriteSyncManager --- Success create list of fav");
    }
}
