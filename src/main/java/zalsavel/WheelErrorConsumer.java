/*
 * Rx error consumer that passes each Throwable, together with the activity it holds, to
 * WheelActivity.showError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelErrorConsumer implements Consumer
{
    private final WheelActivity activity;

    public WheelErrorConsumer(final WheelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj)
    {
        WheelActivity.showError(this.activity, (Throwable) obj);
    }
}
