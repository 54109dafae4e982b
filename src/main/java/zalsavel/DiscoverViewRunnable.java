/*
 * A Runnable that calls MainDiscoverFragment.updateView with the view captured at construction, so
 * the update can be posted and run later.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.discover.MainDiscoverFragment;

public final class DiscoverViewRunnable implements Runnable {
    private final View view;

    public DiscoverViewRunnable(final View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MainDiscoverFragment.updateView(this.view);
    }
}
