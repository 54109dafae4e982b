/*
 * A Runnable that calls MainSourceActivity.refreshSources on the captured activity when it runs,
 * so the refresh can be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class MainSourceRefreshRunnable implements Runnable {
    private final MainSourceActivity activity;

    public MainSourceRefreshRunnable(final MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainSourceActivity.refreshSources(this.activity);
    }
}
