/*
 * Binding for a layout with a ConstraintLayout root and one MangaInfoRecyclerView found by id. It
 * has no variables, so it only tracks and clears a pending-rebind flag.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.titan.R;

public final class MangaInfoRecyclerBinding extends MangaInfoBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view sits in slot 1 and the root in slot 0, hence the two slots requested
        // in mapBindings.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private long mDirtyFlags = -1L;

    public MangaInfoRecyclerBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MangaInfoRecyclerBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class stores slot 0 as rootLayout, which is why the next line can clear the
        // root's tag through that field.
        super(bindingComponent, root, 0, (android.support.constraint.ConstraintLayout) bindings[0], (com.zalsavel.mangarock.android.manga_info.MangaInfoRecyclerView) bindings[1]);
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
    public final boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views receive data here; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
