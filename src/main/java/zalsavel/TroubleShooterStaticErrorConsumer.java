/*
 * Single shared RxJava consumer that casts each item to Throwable and passes it to the static
 * TroubleShooterActivity.showStaticError, with no activity reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterStaticErrorConsumer implements Consumer {
  public static final TroubleShooterStaticErrorConsumer INSTANCE = new TroubleShooterStaticErrorConsumer();

  @Override
  public final void accept(Object p1) {
    TroubleShooterActivity.showStaticError((Throwable)p1);
  }
}
