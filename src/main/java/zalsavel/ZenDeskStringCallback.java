/*
 * An Rx Consumer that passes the captured bridge and promise, plus each emitted String, to the
 * bridge's static onZenDeskResult.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;
import io.reactivex.functions.Consumer;

public final class ZenDeskStringCallback implements Consumer {
    private final NativeZenDeskBridge bridge;
    private final Promise promise;

    public ZenDeskStringCallback(NativeZenDeskBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) {
        // The cast means this consumer belongs on a String stream; any other item type throws
        // ClassCastException.
        NativeZenDeskBridge.onZenDeskResult(this.bridge, this.promise, (String) obj);
    }
}
