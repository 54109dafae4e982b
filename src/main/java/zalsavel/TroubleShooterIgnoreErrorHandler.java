/*
 * Stateless consumer, shared as one instance, that passes each emitted Throwable to the static
 * TroubleShooterActivity.handleIgnoredError; non-Throwable input throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import io.reactivex.functions.Consumer;

public final class TroubleShooterIgnoreErrorHandler implements Consumer {
    public static final TroubleShooterIgnoreErrorHandler INSTANCE = new TroubleShooterIgnoreErrorHandler();

    @Override
    public final void accept(Object obj) {
        TroubleShooterActivity.handleIgnoredError((Throwable) obj);
    }
}
