/*
 * Runnable that calls WheelActivity.runLoad on the activity captured at construction each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelLoadRunnable implements Runnable {
    private final WheelActivity activity;

    public WheelLoadRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WheelActivity.runLoad(this.activity);
    }
}
