/*
 * RxJava error consumer that rejects the React Native promise given at construction with the
 * emitted Throwable.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseRejectConsumer implements Consumer {
  private final Promise promise;

  public PromiseRejectConsumer(Promise promise) {
    this.promise = promise;
  }

  @Override
  public final void accept(Object o) {
    this.promise.reject((Throwable)o);
  }
}
