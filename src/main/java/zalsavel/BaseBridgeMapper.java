/*
 * Stateless RxJava FlowableTransformer, shared through INSTANCE, that hands a Flowable to
 * BaseBridge.applyBridge and returns the resulting Publisher, for use with Flowable.compose.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;

public final class BaseBridgeMapper implements FlowableTransformer {
  public static final BaseBridgeMapper INSTANCE = new BaseBridgeMapper();

  @Override
  public final Publisher apply(Flowable e) {
    return BaseBridge.applyBridge(e);
  }
}
