/*
 * Consumer that routes each emitted Throwable to TroubleShooterActivity.handleError, together with
 * the activity captured at construction; other input types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterErrorHandler implements Consumer {
    private final TroubleShooterActivity activity;

    public TroubleShooterErrorHandler(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.handleError(this.activity, (Throwable) obj);
    }
}
