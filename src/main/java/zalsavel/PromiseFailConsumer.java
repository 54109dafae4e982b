/*
 * RxJava error consumer that rejects the React Native promise given at construction with the
 * emitted Throwable.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class PromiseFailConsumer implements Consumer {
  private final Promise promise;

  public PromiseFailConsumer(Promise promise) {
    this.promise = promise;
  }

  @Override
  public final void accept(Object o) {
    promise.reject((Throwable)o);
  }
}
