/*
 * Stateless Rx error consumer, shared as INSTANCE, that passes each Throwable to
 * WheelDebugActivity.showDebugError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;
import io.reactivex.functions.Consumer;

public final class WheelDebugErrorConsumer implements Consumer
{

    public static final WheelDebugErrorConsumer INSTANCE = new WheelDebugErrorConsumer();

    @Override
    public final void accept(final Object obj)
    {
        WheelDebugActivity.showDebugError((Throwable) obj);
    }
}
