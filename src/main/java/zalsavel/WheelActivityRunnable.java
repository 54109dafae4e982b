/*
 * Runnable that calls WheelActivity.runActivityTask on the activity captured at construction each
 * time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelActivityRunnable implements Runnable {
    private final WheelActivity activity;

    public WheelActivityRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WheelActivity.runActivityTask(this.activity);
    }
}
