package zalsavel;

import com.zalsavel.mangarock.android.notifications.PushFirebaseServices;

/**
 * Forwards each emitted Boolean to the push-enabled setting.
 */
public final class PushEnabledConsumer implements Consumer {
  public static final PushEnabledConsumer INSTANCE = new PushEnabledConsumer();

  @Override
  public final void accept(Object o) {
    PushFirebaseServices.setPushEnabled((Boolean)o);
  }
}
