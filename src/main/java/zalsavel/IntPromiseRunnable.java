/*
 * Runnable that calls the bridge's changeSourceAfterRetry with the int and promise fixed at
 * construction, so the call runs later, on whatever thread executes it. It keeps no other state
 * and returns nothing.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class IntPromiseRunnable
    implements Runnable
{
    private final NativeMangaDataManagerBridge bridge;
    private final int number;
    private final Promise promise;

    public IntPromiseRunnable(final NativeMangaDataManagerBridge bridge, final int number, final Promise promise)
    {
        this.bridge = bridge;
        this.number = number;
        this.promise = promise;
    }

    @Override
    public final void run()
    {
        this.bridge.changeSourceAfterRetry(this.number, this.promise);
    }
}
