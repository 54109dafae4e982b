/*
 * A Runnable that calls MainActivity.refreshData on the captured activity when it runs, so a
 * refresh can be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainRefreshRunnable implements Runnable {
    private final MainActivity activity;

    public MainRefreshRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.refreshData(this.activity);
    }
}
