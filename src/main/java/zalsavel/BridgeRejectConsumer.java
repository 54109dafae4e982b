/*
 * Error consumer for an RxJava subscription. Each Throwable it receives goes, with the promise
 * captured at construction, to NativeMangaDataManagerBridge.rejectMultipleMangasInfo; a
 * non-Throwable input fails the cast.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class BridgeRejectConsumer
    implements Consumer
{
    private final Promise promise;

    public BridgeRejectConsumer(final Promise promise)
    {
        this.promise = promise;
    }

    @Override
    public final void accept(final Object throwable) throws Exception
    {
        NativeMangaDataManagerBridge.rejectMultipleMangasInfo(this.promise, (Throwable)throwable);
    }
}
