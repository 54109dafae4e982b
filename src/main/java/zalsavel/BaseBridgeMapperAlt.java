/*
 * Stateless RxJava FlowableTransformer, shared through INSTANCE, that hands a Flowable to
 * BaseBridge.applyBridgeAlt rather than applyBridge and returns the resulting Publisher, for use
 * with compose.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.BaseBridge;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import org.reactivestreams.Publisher;

public final class BaseBridgeMapperAlt implements FlowableTransformer {
  public static final BaseBridgeMapperAlt INSTANCE = new BaseBridgeMapperAlt();

  @Override
  public final Publisher apply(Flowable e) {
    return BaseBridge.applyBridgeAlt(e);
  }
}
