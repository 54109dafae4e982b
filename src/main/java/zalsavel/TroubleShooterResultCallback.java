/*
 * Consumer that passes each emitted TroubleShootResult to TroubleShooterActivity.onResult, along
 * with the activity and the input string fixed at construction, so each instance carries its own
 * input.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterResultCallback implements Consumer {
    private final TroubleShooterActivity activity;
    private final String input;

    public TroubleShooterResultCallback(TroubleShooterActivity activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.onResult(this.activity, this.input, (TroubleShootResult) obj);
    }
}
