/*
 * Stateless Runnable, shared as INSTANCE, that calls the static WheelActivity.resetWheel.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelStaticRunnable implements Runnable
{

    public static final WheelStaticRunnable INSTANCE = new WheelStaticRunnable();

    @Override
    public final void run()
    {
        WheelActivity.resetWheel();
    }
}
