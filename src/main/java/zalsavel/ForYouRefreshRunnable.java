/*
 * When run, calls BaseForYouFragment.runRefresh for the captured fragment, so the refresh step can
 * be scheduled or posted as a plain Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

public final class ForYouRefreshRunnable implements Runnable {
    private final BaseForYouFragment fragment;

    public ForYouRefreshRunnable(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void run() {
        BaseForYouFragment.runRefresh(this.fragment);
    }
}
