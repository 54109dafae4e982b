package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

/**
 * Pairs the emitted ApiResponse with the ValueRate fixed at construction; non-ApiResponse input throws
 * ClassCastException.
 */
public final class WheelResultCallback implements Consumer {
    private final WheelActivity activity;
    private final ValueRate valueRate;

    public WheelResultCallback(WheelActivity activity, ValueRate valueRate) {
        this.activity = activity;
        this.valueRate = valueRate;
    }

    @Override
    public final void accept(Object obj) {
        WheelActivity.onResult(this.activity, this.valueRate, (ApiResponse) obj);
    }
}
