package zalsavel;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Every load state shows its placeholder drawable directly in the wrapped ImageView.
 */
public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.Callback {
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
    public final void onResourceReady(Drawable drawable) {
        this.view.setImageDrawable(drawable);
    }

    @Override
    public void setResourceInto(Z resource, Transition<? super Z> transition) {
        // A transition returning true has taken over displaying the resource. A null or false
        // result falls back to setting it directly.
        if (transition == null || !transition.transition(resource, this)) {
            this.setResource(resource);
        }
    }

    protected abstract void setResource(Z resource);
}
