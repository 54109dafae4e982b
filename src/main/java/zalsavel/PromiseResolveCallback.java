/*
 * An Rx Consumer that resolves the captured React Native promise with each emitted value, without
 * converting it.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseResolveCallback implements Consumer {
    private final Promise promise;

    public PromiseResolveCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) {
        this.promise.resolve(obj);
    }
}
