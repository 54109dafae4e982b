/*
 * Shared consumer with no state that casts each error to Throwable and passes it to the favorite
 * screen's static sync error handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteErrorObserver implements Consumer {
    public static final FavoriteErrorObserver INSTANCE = new FavoriteErrorObserver();

    @Override
    public final void accept(Object o) {
        FavoriteFragment.onSyncError((Throwable) o);
    }
}
