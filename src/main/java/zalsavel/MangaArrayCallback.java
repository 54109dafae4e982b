/*
 * Resolves a React Native promise from an Rx stream of WritableArray values, using the bridge's
 * static resolveBecauseYouRead.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import io.reactivex.functions.Consumer;

public final class MangaArrayCallback implements Consumer {
    private final Promise promise;

    public MangaArrayCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The promise is captured at construction, and each emitted array goes to the bridge with
        // it.
        NativeMangaDataManagerBridge.resolveBecauseYouRead(this.promise, (WritableArray) obj);
    }
}
