/*
 * RxJava error consumer that casts the item to Throwable and passes it to
 * MCLBridgeModuleBridge$3.onLoginError, together with the MCLBridgeModuleBridge$3 callback and
 * pending promise from construction.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge$3;
import io.reactivex.functions.Consumer;

public final class LoginRejectConsumer implements Consumer {
  private final MCLBridgeModuleBridge$3 bridge;
  private final Promise promise;

  public LoginRejectConsumer(MCLBridgeModuleBridge$3 callback, Promise pendingPromise) {
    bridge = callback;
    promise = pendingPromise;
  }

  @Override
  public final void accept(Object o) {
    // A non-Throwable item throws ClassCastException before onLoginError runs.
    MCLBridgeModuleBridge$3.onLoginError(bridge, promise, (Throwable)o);
  }
}
