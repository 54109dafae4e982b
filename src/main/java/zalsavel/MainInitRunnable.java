/*
 * A Runnable that calls MainActivity.init on the captured activity when it runs, so that step can
 * be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainInitRunnable implements Runnable {
    private final MainActivity activity;

    public MainInitRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.init(this.activity);
    }
}
