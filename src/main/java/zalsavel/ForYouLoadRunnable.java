/*
 * When run, calls BaseForYouFragment.runLoad for the captured fragment, so the load step can be
 * scheduled or posted as a plain Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

public final class ForYouLoadRunnable implements Runnable {
    private final BaseForYouFragment fragment;

    public ForYouLoadRunnable(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void run() {
        BaseForYouFragment.runLoad(this.fragment);
    }
}
