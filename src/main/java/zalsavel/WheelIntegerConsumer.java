/*
 * Rx consumer that casts each emission to Integer and passes it, with the activity it holds, to
 * WheelActivity.showCount.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelIntegerConsumer implements Consumer
{
    private final WheelActivity activity;

    public WheelIntegerConsumer(final WheelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj)
    {
        WheelActivity.showCount(this.activity, (Integer) obj);
    }
}
