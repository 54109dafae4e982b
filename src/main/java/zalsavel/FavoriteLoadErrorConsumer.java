/*
 * A stateless RxJava error consumer that forwards each Throwable to the static
 * FavoriteFragment.onLoadError. Because it holds no fields, all callers share INSTANCE.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteLoadErrorConsumer implements Consumer
{
    public static final FavoriteLoadErrorConsumer INSTANCE;
    
    static {
        INSTANCE = new FavoriteLoadErrorConsumer();
    }
    
    @Override
    public final void accept(final Object o) {
        FavoriteFragment.onLoadError((Throwable)o);
    }
}
