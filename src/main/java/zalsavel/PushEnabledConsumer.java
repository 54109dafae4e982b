/*
 * Stateless RxJava consumer, shared through INSTANCE, that passes each emitted Boolean to
 * PushFirebaseServices.setPushEnabled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.notifications.PushFirebaseServices;
import io.reactivex.functions.Consumer;

public final class PushEnabledConsumer implements Consumer {
  public static final PushEnabledConsumer INSTANCE = new PushEnabledConsumer();

  @Override
  public final void accept(Object o) {
    PushFirebaseServices.setPushEnabled((Boolean)o);
  }
}
