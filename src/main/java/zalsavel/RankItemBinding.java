/*
 * Concrete, variable-free binding for a rank item whose root is a MaterialCardView. mapBindings
 * fills a six-slot array from the ids registered in the static block, and the private constructor
 * passes slots 1 to 5 to RankBinding in its argument order while keeping slot 0. Its one dirty bit
 * only tracks whether a rebind is pending.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class RankItemBinding extends RankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final android.support.design.card.MaterialCardView rootCard;

    static {
        // Slot numbers index the bindings array. The constructor reads them out of order: the
        // divider is slot 3 but the first view argument.
        sViewsWithIds.put(R.id.rank_container, 1);
        sViewsWithIds.put(R.id.rank_number, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.reads_container, 4);
        sViewsWithIds.put(R.id.reads_number, 5);
    }

    private long mDirtyFlags = -1L;

    public RankItemBinding(BindingComponent bindingComponent, View root) {
        // 6 must exceed the largest slot used, 5, because slot 0 is reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RankItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
        );
        this.rootCard = (android.support.design.card.MaterialCardView) bindings[0];
        // Only the root's plain tag is cleared here; the binding is stored under the keyed
        // dataBinding tag below.
        this.rootCard.setTag(null);


        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only clears the bit again.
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
        // No expressions to evaluate, so resetting the flag completes the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
