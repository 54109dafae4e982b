/*
 * RxJava consumer for a login stream. It ignores the emitted item and calls onLoginSuccess on the
 * bridgeModule of the captured MCLBridgeModuleBridge$3 callback, passing the pending promise.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$3;
import io.reactivex.functions.Consumer;

public final class BridgeLoginConsumer implements Consumer {
  private final MCLBridgeModuleBridge$3 bridge;
  private final Promise promise;

  @Override
  public final void accept(Object o) {
    // The emitted value is never read; each arrival of an item triggers one onLoginSuccess call.
    MCLBridgeModuleBridge$3 callback = bridge;
    Promise pendingPromise = promise;
    callback.bridgeModule.onLoginSuccess(pendingPromise);
  }

  public BridgeLoginConsumer(MCLBridgeModuleBridge$3 callback, Promise pendingPromise) {
    bridge = callback;
    promise = pendingPromise;
  }
}
