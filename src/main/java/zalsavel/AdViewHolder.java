/*
 * Base view holder that keeps an ad layout's widgets and exposes them through the AdViewTarget
 * getters. The constructor stores the root as a ViewGroup and calls the subclass's bindViews,
 * which must fill in the protected view fields. Any field it leaves null is skipped by
 * showPlaceholders and returned as null by the getters. The position argument doubles as the view
 * type.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class AdViewHolder<T extends AdViewItem> implements AdViewTarget<T> {
    protected ViewGroup bannerContainer;
    protected ImageView bannerView;
    protected TextView ctaView;
    protected TextView descriptionView;
    protected ImageView iconView;
    protected int position;
    protected ViewGroup rootView;
    protected RatingBar ratingBar;
    protected TextView titleView;
    protected TextView adTextView;

    public AdViewHolder(View view, int position2) {
        // The cast throws ClassCastException if the given view is not a ViewGroup.
        this.rootView = (ViewGroup) view;
        // bindViews runs before position is assigned, so a subclass reading position inside it
        // sees 0.
        bindViews(view);
        this.position = position2;
    }

    protected abstract void bindViews(View view);

    @Override
    public final int getViewType() {
        return this.position;
    }

    /**
     * Shows the banner container and hides the icon, banner, description and title; the rating
     * bar, CTA and ad text views are left untouched.
     */
    public void showPlaceholders() {
        if (this.bannerContainer != null) {
            this.bannerContainer.setVisibility(View.VISIBLE);
        }
        if (this.iconView != null) {
            this.iconView.setVisibility(View.GONE);
        }
        if (this.bannerView != null) {
            this.bannerView.setVisibility(View.GONE);
        }
        if (this.descriptionView != null) {
            this.descriptionView.setVisibility(View.GONE);
        }
        if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public final ViewGroup getRootView() {
        return this.rootView;
    }

    @Override
    public final ViewGroup getContainerView() {
        return this.bannerContainer;
    }

    @Override
    public final View getSubtitleView() {
        return this.descriptionView;
    }

    @Override
    public final ImageView getIconView() {
        return this.iconView;
    }

    @Override
    public final ImageView getCoverView() {
        return this.bannerView;
    }
}
