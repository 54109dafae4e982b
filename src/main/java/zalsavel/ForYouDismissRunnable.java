/*
 * When run, calls ForYouFragment.runDismiss for the captured fragment, so the dismiss step can be
 * posted or scheduled as a plain Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouDismissRunnable implements Runnable {
    private final ForYouFragment fragment;

    public ForYouDismissRunnable(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void run() {
        ForYouFragment.runDismiss(this.fragment);
    }
}
