/*
 * Runnable that calls MainSourceActivity.refreshSources for the stored activity, so a refresh can
 * be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class MainSourceRefreshTask implements Runnable {

    private final MainSourceActivity activity;

    public MainSourceRefreshTask(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainSourceActivity.refreshSources(this.activity);
    }
}
