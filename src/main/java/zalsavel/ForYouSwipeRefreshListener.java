/*
 * Turns the pull-to-refresh gesture of a SwipeRefreshLayout into a call to
 * ForYouFragment.onSwipeRefresh for the fragment captured at construction.
 */
package zalsavel;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ForYouFragment fragment;

    public ForYouSwipeRefreshListener(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void onRefresh() {
        ForYouFragment.onSwipeRefresh(this.fragment);
    }
}
