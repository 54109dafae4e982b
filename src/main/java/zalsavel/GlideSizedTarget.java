/*
 * Requests a Glide load at a fixed width and height, then clears itself once the resource arrives,
 * releasing the result.
 */
package zalsavel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public final class GlideSizedTarget<Z> extends SimpleTarget<Z> {
    public GlideSizedTarget(int width, int height) {
        super(width, height);
    }

    @Override
    public final void onResourceReady(Z resource, GlideAnimation<? super Z> transition) {
        Glide.clear(this);
    }
}
