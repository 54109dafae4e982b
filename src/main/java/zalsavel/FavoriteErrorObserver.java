package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;

public final class FavoriteErrorObserver implements cbj {
    public static final FavoriteErrorObserver INSTANCE = new FavoriteErrorObserver();

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    @Override
    public final void ˏ(Object o) {
        FavoriteFragment.onSyncError((Throwable) o);
    }
}
