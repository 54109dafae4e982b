/*
 * RxJava consumer that casts each item to Throwable and hands it to
 * TroubleShooterActivity.showError for the captured activity. An item of another type throws
 * ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterErrorConsumer implements Consumer {
  public TroubleShooterErrorConsumer(TroubleShooterActivity activity) {
    super();
    this.activity = activity;
  }

  private final TroubleShooterActivity activity;

  @Override
  public final void accept(Object p1) {
    TroubleShooterActivity.showError(this.activity, (Throwable)p1);
  }
}
