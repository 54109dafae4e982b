package zalsavel;

import com.facebook.react.bridge.Promise;

/**
 * Behaves the same as PromiseResolveCallback and resolves with the raw value.
 */
public final class PromiseValueCallback implements Consumer {
    private final Promise promise;

    public PromiseValueCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void onResult(Object obj) {
        this.promise.resolve(obj);
    }
}
