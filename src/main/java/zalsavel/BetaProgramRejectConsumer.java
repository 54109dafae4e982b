/*
 * RxJava error consumer that casts the emitted item to Throwable and passes it to
 * NativeBetaProgramBridge.rejectWithReason, together with the promise given at construction.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import io.reactivex.functions.Consumer;

public final class BetaProgramRejectConsumer implements Consumer {
  private final Promise promise;

  public BetaProgramRejectConsumer(Promise promise) {
    this.promise = promise;
  }

  @Override
  public final void accept(Object o) {
    // Any item that is not a Throwable fails this cast with ClassCastException.
    Throwable error = (Throwable)o;
    NativeBetaProgramBridge.rejectWithReason(promise, error);
  }
}
