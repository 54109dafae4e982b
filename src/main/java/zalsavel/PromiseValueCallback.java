/*
 * An Rx Consumer that resolves the captured React Native promise with each emitted value, without
 * converting it.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseValueCallback implements Consumer {
    private final Promise promise;

    public PromiseValueCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) {
        this.promise.resolve(obj);
    }
}
