/*
 * Runnable that, when run, passes a bridge instance and a promise to the static
 * NativeMangaDataManagerBridge.runWithPromise, so the work can be queued now and done later.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PromiseRunnable
    implements Runnable
{
    private final NativeMangaDataManagerBridge bridge;
    private final Promise promise;

    public PromiseRunnable(final NativeMangaDataManagerBridge bridge, final Promise promise)
    {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void run()
    {
        NativeMangaDataManagerBridge.runWithPromise(this.bridge, this.promise);
    }
}
