/*
 * Sends every click on the views it is attached to into ForYouFragment.onViewClicked, passing both
 * the fragment and the clicked view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

public final class ForYouClickListener implements View.OnClickListener {
    private final ForYouFragment fragment;

    public ForYouClickListener(ForYouFragment forYouFragment) {
        this.fragment = forYouFragment;
    }

    @Override
    public void onClick(View view) {
        ForYouFragment.onViewClicked(this.fragment, view);
    }
}
