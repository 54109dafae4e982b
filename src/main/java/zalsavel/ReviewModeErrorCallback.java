/*
 * An Rx error Consumer that hands each Throwable, together with the captured promise, to
 * ReviewModeBridge.onReviewModeError.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.ReviewModeBridge;
import io.reactivex.functions.Consumer;

public final class ReviewModeErrorCallback implements Consumer {
    private final Promise promise;

    public ReviewModeErrorCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public final void accept(Object obj) {
        // The cast assumes that only Throwables arrive, as they do in an onError handler.
        ReviewModeBridge.onReviewModeError(this.promise, (Throwable) obj);
    }
}
