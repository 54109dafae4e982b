package zalsavel;

import com.bumptech.glide.Glide;

public final class GlideSizedTarget<Z> extends SizedTarget<Z> {
    public GlideSizedTarget(int i, int i2) {
        super(i, i2);
    }

    /**
     * Called when the resource for the requested size is ready. The resource and transition are
     * not used here.
     */
    @Override
    public final void onResourceReady(Z z, ResourceTransition<? super Z> transition) {
        Glide.clear(this);
    }
}
