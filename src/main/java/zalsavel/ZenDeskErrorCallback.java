/*
 * An Rx error Consumer that passes the captured bridge and promise, plus each Throwable, to the
 * bridge's static onZenDeskError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;
import io.reactivex.functions.Consumer;

public final class ZenDeskErrorCallback implements Consumer {
    private final NativeZenDeskBridge bridge;
    private final Promise promise;

    public ZenDeskErrorCallback(NativeZenDeskBridge nativeZenDeskBridge, Promise promise) {
        this.bridge = nativeZenDeskBridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) {
        // The cast to Throwable matches use as an onError handler; any other item type throws
        // ClassCastException.
        NativeZenDeskBridge.onZenDeskError(this.bridge, this.promise, (Throwable) obj);
    }
}
