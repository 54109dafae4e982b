/*
 * A Runnable that calls MainActivity.loadData on the captured activity when it runs, so loading
 * can be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainLoadRunnable implements Runnable {
    private final MainActivity activity;

    public MainLoadRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.loadData(this.activity);
    }
}
