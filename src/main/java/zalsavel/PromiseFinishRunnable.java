/*
 * When run, hands the captured promise to the static NativeMangaDataManagerBridge.resolveTrue; the
 * body matches PromiseOnlyRunnable line for line.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PromiseFinishRunnable
    implements Runnable
{
    private final Promise promise;

    public PromiseFinishRunnable(final Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void run()
    {
        NativeMangaDataManagerBridge.resolveTrue(this.promise);
    }
}
