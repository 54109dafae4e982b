/*
 * Consumer that routes each emitted Throwable to WheelActivity.onLoadError, together with the
 * activity captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelThrowableCallback implements Consumer {
    private final WheelActivity activity;

    public WheelThrowableCallback(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WheelActivity.onLoadError(this.activity, (Throwable) obj);
    }
}
