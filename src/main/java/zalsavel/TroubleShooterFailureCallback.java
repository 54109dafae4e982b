/*
 * Consumer that routes each emitted Throwable to TroubleShooterActivity.onFailure, together with
 * the activity captured at construction; other input types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterFailureCallback implements Consumer {
    private final TroubleShooterActivity activity;

    public TroubleShooterFailureCallback(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.onFailure(this.activity, (Throwable) obj);
    }
}
