/*
 * Data binding for a layout that exposes only its RecyclerView: the constructor maps the views,
 * tags the root with this binding and marks it dirty, and executeBindings merely clears that flag.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import android.databinding.ViewDataBinding;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the item_info_persons layout: the side-scrolling list of a title's authors or
 * characters. The layout has no variables.
 */
public final class PersonsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the recycler view at index 1 of the array mapBindings returns, which the private
        // constructor reads back.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public final RecyclerView recyclerView;
    /**
     * Starts at -1, so every bit reads dirty until invalidateAll sets the single bit 1L.
     */
    private long dirtyFlags = -1L;

    public PersonsBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private PersonsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so clearing the flag is all this pass does, and
        // hasPendingBindings then reports false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
