/*
 * A stateless RxJava error consumer that sends each Throwable to the static
 * FavoriteFragment.onError. The shared INSTANCE avoids making a new object per subscription.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteErrorLogger implements Consumer
{
    public static final FavoriteErrorLogger INSTANCE;
    
    static {
        INSTANCE = new FavoriteErrorLogger();
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteFragment.onError((Throwable)o);
    }
}
