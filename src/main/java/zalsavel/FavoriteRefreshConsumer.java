/*
 * An RxJava consumer that passes any emitted object, without casting it, to
 * FavoriteFragment.onEvent along with the fragment it was built with.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteRefreshConsumer implements Consumer
{
    private final FavoriteFragment fragment;
    
    public FavoriteRefreshConsumer(final FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteFragment.onEvent(this.fragment, o);
    }
}
