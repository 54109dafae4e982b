/*
 * RxJava consumer that casts each emitted item to a String and forwards it, with the promise
 * stored at construction, to NativeBetaProgramBridge.resolveString.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import io.reactivex.functions.Consumer;

public final class BetaProgramStringConsumer implements Consumer {
  private final Promise promise;

  public BetaProgramStringConsumer(Promise promise) {
    this.promise = promise;
  }

  @Override
  public final void accept(Object o) {
    // A non-String item throws ClassCastException here.
    String code = (String)o;
    NativeBetaProgramBridge.resolveString(promise, code);
  }
}
