/*
 * Restores the gift view's elevation to the bottom-navigation elevation dimension once a reward
 * animation completes, then asks the presenter to check for the next gift.
 */
package zalsavel;

import android.support.v4.view.ViewCompat;

final class GiftElevationRunnable implements Runnable {
    private final GiftMenuPresenter presenter;

    public GiftElevationRunnable(GiftMenuPresenter p) {
        this.presenter = p;
    }

    @Override
    public final void run() {
        ViewCompat.setElevation(this.presenter.giftView, (float) this.presenter.activity.getResources().getDimensionPixelOffset(com.zendesk.sdk.R.dimen.design_bottom_navigation_elevation));
        this.presenter.tryShowGift();
    }
}
