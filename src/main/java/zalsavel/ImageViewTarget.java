/*
 * Shows Glide load states and results in an ImageView. Placeholder, error and cleared drawables go
 * straight into the view. A ready resource goes first to the animation, which can read and replace
 * the view's drawable through this adapter, and otherwise to the subclass's setResource.
 */
package zalsavel;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements GlideAnimation.ViewAdapter {
    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public final Drawable getCurrentDrawable() {
        return this.view.getDrawable();
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadFailed(Exception exception, Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> transition) {
        // animate returns false when it did not apply the resource itself, so setResource runs
        // only when there is no animation or the animation declined.
        if (transition == null || !transition.animate(resource, this)) {
            this.setResource(resource);
        }
    }

    protected abstract void setResource(Z resource);
}
