/*
 * Stateless RxJava consumer, shared through INSTANCE, that passes each emitted Throwable to
 * PushFirebaseServices.handleError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.notifications.PushFirebaseServices;
import io.reactivex.functions.Consumer;

public final class PushErrorConsumer implements Consumer {
  public static final PushErrorConsumer INSTANCE = new PushErrorConsumer();

  @Override
  public final void accept(Object o) {
    PushFirebaseServices.handleError((Throwable)o);
  }
}
