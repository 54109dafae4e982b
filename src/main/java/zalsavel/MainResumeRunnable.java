/*
 * A Runnable that calls MainActivity.resume on the captured activity when it runs, so that step
 * can be posted or scheduled.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainResumeRunnable implements Runnable {
    private final MainActivity activity;

    public MainResumeRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.resume(this.activity);
    }
}
