/*
 * Stateless consumer, shared as one instance, that passes each emitted Throwable to the static
 * TroubleShooterActivity.onErrorNoop; it holds no activity reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterErrorNoop implements Consumer {
    public static final TroubleShooterErrorNoop INSTANCE = new TroubleShooterErrorNoop();

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.onErrorNoop((Throwable) obj);
    }
}
