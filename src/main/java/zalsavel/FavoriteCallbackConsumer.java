/*
 * An RxJava consumer that delivers each emitted value to FavoriteFragment.Callbacks.onResult for
 * the callbacks object it was built with.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteCallbackConsumer implements Consumer
{
    private final FavoriteFragment.Callbacks callbacks;
    
    public FavoriteCallbackConsumer(final FavoriteFragment.Callbacks callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public final void accept(final Object o) {
        // The stream must emit Boolean values; any other type fails this cast.
        FavoriteFragment.Callbacks.onResult(this.callbacks, (Boolean)o);
    }
}
