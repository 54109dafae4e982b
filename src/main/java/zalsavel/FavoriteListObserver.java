/*
 * Passes each emitted sync event, with the fragment given at construction, to the favorite
 * screen's static sync event handler; an item that is not a SyncEvent fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteListObserver implements Consumer {

    private final FavoriteFragment fragment;

    public FavoriteListObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        FavoriteFragment.onSyncEvent(fragment, (SyncEvent) o);
    }
}
