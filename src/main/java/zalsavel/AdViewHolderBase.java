/*
 * Base RecyclerView holder that exposes its subviews to ad binding code through AdViewTarget.
 * Subclasses fill the protected view fields in bindViews, which the constructor calls before
 * storing the view type.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class AdViewHolderBase<T extends AdViewItem> extends RecyclerView.ViewHolder
        implements AdViewTarget<T> {

    protected TextView infoView;

    protected TextView dateView;

    protected TextView titleView;

    protected ImageView iconView;

    protected ImageView coverView;

    protected RatingBar ratingBar;

    protected TextView subtitleView;

    protected ViewGroup containerView;

    protected int viewType;

    public AdViewHolderBase(View view, int type) {
        super(view);
        // This runs before viewType is set and before any subclass field initializers run, so
        // bindViews sees viewType as 0 and subclass fields at their defaults.
        bindViews(view);
        this.viewType = type;
    }

    protected abstract void bindViews(View view);

    @Override
    public final ViewGroup getRootView() {
        // Casts itemView, so the holder's root view must be a ViewGroup.
        return (ViewGroup) itemView;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    public final void setViewType(int type) {
        viewType = type;
    }

    @Override
    public final ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    public final View getSubtitleView() {
        return subtitleView;
    }

    @Override
    public final ImageView getIconView() {
        return iconView;
    }

    @Override
    public final ImageView getCoverView() {
        return coverView;
    }

}
