/*
 * Binds a layout with no variables and one TextView, tvMsg, so a dirty flag is its only state.
 * Construction maps the views into two slots, keeps slot 1, tags the root and requests a rebind.
 * The rebind only resets the flag.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the item_sync_no_internet layout: the message text.
 */
public final class ItemSyncNoInternetBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvMsg;
    private long dirtyFlags;

    public ItemSyncNoInternetBinding(final BindingComponent bindingComponent, final View view) {
        // Maps the root at index 0 and, through `sViewsWithIds`, the views with ids after it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, ItemSyncNoInternetBinding.sIncludes, ItemSyncNoInternetBinding.sViewsWithIds));
    }

    private ItemSyncNoInternetBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.tvMsg = (TextView) array[1];
        // The tag lets the binding be looked up again from its root view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The flag is changed and read under the same lock in every method.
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
            // Any nonzero flag counts as pending until executeBindings clears it.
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
        // No observable fields are bound, so no change triggers a rebind.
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
        // This index is the one the constructor reads for tvMsg.
        sViewsWithIds.put(R.id.tv_msg, 1);
    }
}
