/*
 * Consumer that casts each emitted value to String and passes it to
 * TroubleShooterActivity.onLoaded, together with the activity captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterLoadCallback implements Consumer {
    private final TroubleShooterActivity activity;

    public TroubleShooterLoadCallback(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.onLoaded(this.activity, (String) obj);
    }
}
