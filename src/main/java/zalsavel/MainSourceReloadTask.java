/*
 * Runnable that calls MainSourceActivity.reloadSources for the stored activity each time it is
 * run.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class MainSourceReloadTask implements Runnable {

    private final MainSourceActivity activity;

    public MainSourceReloadTask(MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainSourceActivity.reloadSources(this.activity);
    }
}
