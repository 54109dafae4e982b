/*
 * Consumer that casts each emitted value to Integer and passes it to
 * TroubleShooterActivity.onIntegerReceived, together with the activity captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterIntegerCallback implements Consumer {
    private final TroubleShooterActivity activity;

    public TroubleShooterIntegerCallback(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.onIntegerReceived(this.activity, (Integer) obj);
    }
}
