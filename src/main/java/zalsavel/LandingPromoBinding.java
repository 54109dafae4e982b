/*
 * Exposes the title, text and carousel views of a landing section to the code that fills them, and
 * records a pending rebind in one dirty-flag word locked on the binding. No variables or observed
 * fields are declared, so rebinding only resets that flag; the carousel's items are not set here.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the item_landing_promo layout: a landing page section (its title, its text and the carousel of its features).
 */
public final class LandingPromoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvTitle;
    public final TextView subTitle;
    public final RecyclerView carousel;
    private long dirtyFlags;

    public LandingPromoBinding(final BindingComponent bindingComponent, final View view) {
        // Maps the root at index 0 and, through sViewsWithIds, the views with ids after it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private LandingPromoBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Each cast index matches the value put in sViewsWithIds for that id; mapBindings was told
        // 4 slots, one more than the highest index.
        this.tvTitle = (TextView) array[1];
        this.subTitle = (TextView) array[2];
        this.carousel = (RecyclerView) array[3];
        // The root carries the binding under the data-binding tag key, so the library can look it
        // up from the view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction or invalidateAll until executeBindings resets it.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is kept for the root, so the mapped views start at 1.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.subTitle, 2);
        sViewsWithIds.put(R.id.carousel, 3);
    }
}
