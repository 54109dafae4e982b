/*
 * RxJava error consumer that casts the emitted item to Throwable and hands it to
 * MCLBridgeModuleBridge$1.rejectWithError, together with the callback object and pending promise
 * captured at construction.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$1;
import io.reactivex.functions.Consumer;

public final class BridgeErrorConsumer implements Consumer {
  private final MCLBridgeModuleBridge$1 bridge;
  private final Promise promise;

  public BridgeErrorConsumer(MCLBridgeModuleBridge$1 callback, Promise pendingPromise) {
    bridge = callback;
    promise = pendingPromise;
  }

  @Override
  public final void accept(Object o) {
    // A non-Throwable item throws ClassCastException here.
    MCLBridgeModuleBridge$1.rejectWithError(bridge, promise, (Throwable)o);
  }
}
