/*
 * Runnable that calls WheelActivity.runStart on the activity captured at construction each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelStartRunnable implements Runnable {
    private final WheelActivity activity;

    public WheelStartRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WheelActivity.runStart(this.activity);
    }
}
