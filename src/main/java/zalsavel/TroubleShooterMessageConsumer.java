/*
 * RxJava consumer that casts each item to String and hands it to
 * TroubleShooterActivity.showMessage for the captured activity. An item of another type throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterMessageConsumer implements Consumer {
  public TroubleShooterMessageConsumer(TroubleShooterActivity activity) {
    super();
    this.activity = activity;
  }

  private final TroubleShooterActivity activity;

  @Override
  public final void accept(Object p1) {
    TroubleShooterActivity.showMessage(this.activity, (String)p1);
  }
}
