/*
 * An Rx error Consumer that rejects the captured React Native promise through the bridge's static
 * rejectMultipleMangasInfo.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class MangaErrorCallback implements Consumer {
    private final Promise promise;

    public MangaErrorCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The cast assumes this consumer is used as an onError handler, where every item is a
        // Throwable.
        NativeMangaDataManagerBridge.rejectMultipleMangasInfo(this.promise, (Throwable) obj);
    }
}
