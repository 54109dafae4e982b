package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

/**
 * Forwards to WheelActivity.refreshWheel and keeps the activity referenced until the runnable is
 * released.
 */
public final class WheelActivityRunnable2 implements Runnable
{
    private final WheelActivity activity;

    public WheelActivityRunnable2(final WheelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        WheelActivity.refreshWheel(this.activity);
    }
}
