/*
 * Holds the icon and caption views of a landing feature row and tracks pending rebinds in one
 * dirty-flag word guarded by the binding's own monitor. The layout has no variables or observed
 * fields, so a binding pass only clears that flag.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the item_landing_feature_icon layout: a feature of a landing page section, as an icon over its caption.
 */
public final class LandingFeatureIconBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView featureIcon;
    public final TextView featureText;
    private long dirtyFlags;

    public LandingFeatureIconBinding(final BindingComponent bindingComponent, final View view) {
        // Maps the root at index 0 and, through sViewsWithIds, the views with ids after it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private LandingFeatureIconBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        // All bits are set before the fields are wired; the flag is narrowed to the single used
        // bit below.
        this.dirtyFlags = -1L;
        // Indices 1 and 2 must match the values put in sViewsWithIds; changing one side alone
        // casts the wrong view.
        this.featureIcon = (ImageView) array[1];
        this.featureText = (TextView) array[2];
        // Storing the binding in the root's data-binding tag lets the library find it again from
        // the view.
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
        // Nothing is observed, so no field change ever marks the binding dirty.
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
        sViewsWithIds.put(R.id.featureIcon, 1);
        sViewsWithIds.put(R.id.featureText, 2);
    }
}
