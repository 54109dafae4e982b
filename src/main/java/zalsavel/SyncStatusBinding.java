/*
 * Concrete binding for the sync status card. The CardView root is slot 0, and the icon and status
 * text are slots 1 and 2; all three are passed to CardBinding. No variables are bound: a single
 * dirty bit records a pending rebind, and executeBindings only resets it.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class SyncStatusBinding extends CardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.syncIcon, 1);
        sViewsWithIds.put(R.id.syncStatus, 2);
    }

    private long mDirtyFlags = -1L;

    public SyncStatusBinding(BindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SyncStatusBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.CardView) bindings[0]
        );
        // card is the root here (slot 0), so this clears the root's plain tag. Unlike the other
        // cards, there is no separate root field.
        this.card.setTag(null);


        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        synchronized(this) {
            // The dirty bit is set before the first requestRebind, so the binding reports pending
            // work until that pass runs.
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
        // No observed fields, so no change is ever handled and no rebind is triggered from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings false until invalidateAll sets the bit
            // again.
            mDirtyFlags = 0;
        }
    }
}
