/*
 * RxJava consumer for the second step of an account change. It casts the emitted item to a
 * WritableMap and passes it to NativeAccountManagerBridge.resolveAccountChange, along with the
 * bridge, the promise and the RockChange captured when this consumer was built.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import io.reactivex.functions.Consumer;

public final class AccountChangeResultConsumer implements Consumer {
  private final NativeAccountManagerBridge bridge;
  private final Promise promise;
  private final RockChange change;

  public AccountChangeResultConsumer(NativeAccountManagerBridge bridge, Promise promise, RockChange change) {
    this.bridge = bridge;
    this.promise = promise;
    this.change = change;
  }

  @Override
  public final void accept(Object o) {
    WritableMap accountMap = (WritableMap)o;
    NativeAccountManagerBridge.resolveAccountChange(bridge, promise, change, accountMap);
  }
}
