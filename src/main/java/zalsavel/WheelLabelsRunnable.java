/*
 * Runnable that calls WheelActivity.refreshWheel with the activity it holds, so the call can be
 * posted to run later.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelLabelsRunnable implements Runnable
{
    private final WheelActivity activity;

    public WheelLabelsRunnable(final WheelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        WheelActivity.refreshWheel(this.activity);
    }
}
