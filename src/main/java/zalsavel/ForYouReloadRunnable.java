/*
 * When run, calls ForYouFragment.runReload for the captured fragment, so the reload step can be
 * posted or scheduled as a plain Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouReloadRunnable implements Runnable {
    private final ForYouFragment fragment;

    public ForYouReloadRunnable(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void run() {
        ForYouFragment.runReload(this.fragment);
    }
}
