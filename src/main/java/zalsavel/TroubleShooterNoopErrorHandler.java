/*
 * Stateless consumer, shared as one instance, that passes each emitted Throwable to the static
 * TroubleShooterActivity.handleNoopError, holding no activity reference.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterNoopErrorHandler implements Consumer {
    public static final TroubleShooterNoopErrorHandler INSTANCE = new TroubleShooterNoopErrorHandler();

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.handleNoopError((Throwable) obj);
    }
}
