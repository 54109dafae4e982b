/*
 * RxJava consumer that resolves the React Native promise given at construction with each emitted
 * value, passed on uncast.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import io.reactivex.functions.Consumer;

public final class BranchResolveConsumer implements Consumer {
  private final Promise promise;

  public BranchResolveConsumer(Promise promise) {
    this.promise = promise;
  }

  @Override
  public final void accept(Object o) {
    this.promise.resolve(o);
  }
}
