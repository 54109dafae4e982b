/*
 * Runnable that calls WheelActivity.startSpin with the activity it was built with, so that call
 * can be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelActivityTask implements Runnable
{
    private final WheelActivity activity;

    public WheelActivityTask(final WheelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        WheelActivity.startSpin(this.activity);
    }
}
