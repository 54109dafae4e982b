/*
 * Runnable that calls WheelActivity.runRefresh on the activity captured at construction each time
 * it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelRefreshRunnable implements Runnable {
    private final WheelActivity activity;

    public WheelRefreshRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WheelActivity.runRefresh(this.activity);
    }
}
