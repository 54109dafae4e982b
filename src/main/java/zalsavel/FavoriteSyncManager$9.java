/*
 * Success consumer for adding a single favorite in updateSingleFavorite. It only logs a debug line
 * and posts no event.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FavoriteSyncManager$9<T> implements Consumer {
    public static final FavoriteSyncManager$9 INSTANCE = new FavoriteSyncManager$9<>();

    FavoriteSyncManager$9() {
    }

    @Override
    public final void accept(Object obj) {
        FavoriteSyncManager.getLogger().debug("Success create single fav", new Object[0]);
    }
}
