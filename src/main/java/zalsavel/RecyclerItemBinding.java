/*
 * Binding for a layout whose only view is a RecyclerView root. With no id map, mapBindings returns
 * a one-slot array, and slot 0 goes to RecyclerViewBinding as recyclerView. There are no variables
 * or observed fields, so the dirty bit only records that a rebind was requested.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.R;

public final class RecyclerItemBinding extends RecyclerViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child ids are mapped; only the root reaches the array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public RecyclerItemBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[0]
        );
        // Uses the superclass field set by the call above. Its plain tag is cleared while the
        // binding is stored under a keyed tag on the root.
        this.recyclerView.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Marked dirty so the first scheduled pass runs and clears it.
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
        // No variables, so every id is rejected with false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
