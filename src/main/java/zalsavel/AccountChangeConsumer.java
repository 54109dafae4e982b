/*
 * RxJava consumer that casts each emitted item to a RockChange and passes it to
 * NativeAccountManagerBridge.handleAccountChange, along with the bridge and React Native promise
 * captured at construction.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import io.reactivex.functions.Consumer;

public final class AccountChangeConsumer implements Consumer {
  private final NativeAccountManagerBridge bridge;
  private final Promise promise;

  public AccountChangeConsumer(NativeAccountManagerBridge bridge, Promise promise) {
    this.bridge = bridge;
    this.promise = promise;
  }

  @Override
  public final void accept(Object o) {
    // A non-RockChange item throws ClassCastException here, before the bridge is called.
    RockChange change = (RockChange)o;
    NativeAccountManagerBridge.handleAccountChange(bridge, promise, change);
  }
}
