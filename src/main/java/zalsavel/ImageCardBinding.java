/*
 * Concrete binding for a MaterialCardView card layout with no variables. The constructor maps the
 * layout's views into a six-slot array, hands slots 1 to 5 to BackgroundCardBinding and keeps slot
 * 0 as the root card. A single dirty bit, 0x1, marks a pending rebind, and executeBindings only
 * clears it because there is nothing to bind.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class ImageCardBinding extends BackgroundCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final android.support.design.card.MaterialCardView rootCard;

    static {
        // Maps layout view ids to slots in the bindings array. Slot 0 is the root, so numbering
        // starts at 1. The image id comes from a different R class than the rest.
        sViewsWithIds.put(R.id.backgroundId, 1);
        sViewsWithIds.put(R.id.dividerId, 2);
        sViewsWithIds.put(io.presage.R.id.image, 3);
        sViewsWithIds.put(R.id.bottomDescription, 4);
        sViewsWithIds.put(R.id.subTitle, 5);
    }

    /**
     * Starts at -1 (all bits set) until the constructor resets it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ImageCardBinding(BindingComponent bindingComponent, View root) {
        // 6 is the slot count: the root plus the five ids registered above. Adding a view needs
        // both a new put above and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageCardBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
        );
        this.rootCard = (android.support.design.card.MaterialCardView) bindings[0];
        // Clears the plain tag on the root card. The binding itself is stored under a keyed tag on
        // the next line, so the two do not collide.
        this.rootCard.setTag(null);


        // The keyed tag lets the binding be looked up again from its root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        synchronized(this) {
            // The bit is set before requestRebind, so hasPendingBindings reports work until the
            // first pass runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
            // Clears the flags under the lock; nothing else happens because the layout has no
            // bound expressions.
            mDirtyFlags = 0;
        }
    }
}
