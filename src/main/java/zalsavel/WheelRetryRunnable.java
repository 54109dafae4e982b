/*
 * Runnable that calls WheelActivity.runRetry on the activity captured at construction each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelRetryRunnable implements Runnable {
    private final WheelActivity activity;

    public WheelRetryRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WheelActivity.runRetry(this.activity);
    }
}
