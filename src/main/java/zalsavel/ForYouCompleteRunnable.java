/*
 * When run, calls ForYouFragment.runComplete for the captured fragment, so that step can be passed
 * wherever a Runnable is expected.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouCompleteRunnable implements Runnable {
    private final ForYouFragment fragment;

    public ForYouCompleteRunnable(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void run() {
        ForYouFragment.runComplete(this.fragment);
    }
}
