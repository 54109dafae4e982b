/*
 * An RxJava error consumer that passes each Throwable, together with its callbacks object, to
 * FavoriteFragment.Callbacks.onError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import io.reactivex.functions.Consumer;

public final class FavoriteErrorConsumer implements Consumer
{
    private final FavoriteFragment.Callbacks callbacks;
    
    public FavoriteErrorConsumer(final FavoriteFragment.Callbacks callbacks) {
        this.callbacks = callbacks;
    }
    
    @Override
    public final void accept(final Object o) {
        // The stream's error path always supplies a Throwable, so this cast holds.
        FavoriteFragment.Callbacks.onError(this.callbacks, (Throwable)o);
    }
}
