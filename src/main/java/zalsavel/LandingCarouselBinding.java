/*
 * Binding for a landing carousel layout that declares no variables. It maps the root
 * ConstraintLayout and four views found by id into fields and never pushes data into them. The
 * dirty flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class LandingCarouselBinding extends LandingCarouselBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so five slots are
        // requested below.
        sViewsWithIds.put(R.id.subTitle, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.titan.R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.carousel, 3);
        sViewsWithIds.put(R.id.landing_overlay, 4);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public LandingCarouselBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LandingCarouselBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: carousel from slot 3,
        // overlay from 4, subtitle from 1, and the tvTitle view from 2 as titleText.
        super(bindingComponent, root, 0, (android.support.v7.widget.RecyclerView) bindings[3], (android.view.View) bindings[4], (android.support.v7.widget.AppCompatTextView) bindings[1], (android.support.v7.widget.AppCompatTextView) bindings[2]);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is all it takes for hasPendingBindings to
            // return false.
            mDirtyFlags = 0;
        }
    }
}
