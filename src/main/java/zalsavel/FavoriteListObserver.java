package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class FavoriteListObserver implements cbj {

    private final FavoriteFragment fragment;

    public FavoriteListObserver(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes each SyncEvent and the held fragment to FavoriteFragment's static handler.
     */
    @Override
    public final void ˏ(Object o) {
        FavoriteFragment.onSyncEvent(fragment, (SyncEvent) o);
    }
}
