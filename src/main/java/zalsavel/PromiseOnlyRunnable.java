package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;

public final class PromiseOnlyRunnable
    implements Runnable
{
    private final Promise promise;

    public PromiseOnlyRunnable(final Promise promise)
    {
        this.promise = promise;
    }

    @Override
    public final void run()
    {
        // No bridge instance is needed, because resolveTrue is static and takes only the
        // promise.
        NativeMangaDataManagerBridge.resolveTrue(this.promise);
    }
}
