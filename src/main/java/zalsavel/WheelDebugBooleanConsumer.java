/*
 * Rx consumer that casts each emitted value to Boolean and passes it, with its activity, to
 * WheelDebugActivity.setDebugFlag; a non-Boolean emission throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;
import io.reactivex.functions.Consumer;

public final class WheelDebugBooleanConsumer implements Consumer
{
    private final WheelDebugActivity activity;

    public WheelDebugBooleanConsumer(final WheelDebugActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj)
    {
        WheelDebugActivity.setDebugFlag(this.activity, (Boolean) obj);
    }
}
