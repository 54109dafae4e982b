/*
 * Binding for a layout with no variables and no observed fields. It only tags the root and keeps
 * the dirty-flag bookkeeping the base class works with; its bindings pass sets no view.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binding of the photoviewer_loading_page layout: the loading page view alone, no variables.
 */
public final class LoadingPageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public LoadingPageBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, the root, with no includes and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LoadingPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so there is nothing for onFieldChange to report.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit is the only pending state, and executeBindings just clears it.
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
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
