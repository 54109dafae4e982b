/*
 * Runnable that calls WheelActivity.runClose on the activity captured at construction each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelCloseRunnable implements Runnable {
    private final WheelActivity activity;

    public WheelCloseRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WheelActivity.runClose(this.activity);
    }
}
