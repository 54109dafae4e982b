/*
 * Error consumer that rejects the React Native promise captured at construction with each
 * Throwable it receives, calling reject directly instead of going through the bridge.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class RejectPromiseConsumer
    implements Consumer
{
    private final Promise promise;


    public RejectPromiseConsumer(final Promise promise)
    {
        this.promise = promise;
    }


    @Override
    public final void accept(final Object throwable)
    {
        this.promise.reject((Throwable)throwable);
    }
}
