/*
 * Holds the page grid and back-to-page button of the viewer, wired once by data binding from the
 * inflated root. One dirty-flag word, guarded by the binding's monitor, records a pending rebind;
 * with no variables or observed fields the binding pass just clears it.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the layout_viewer_grid layout: the grid of the chapter's pages and the button that
 * goes back to the page being read.
 */
public final class LayoutViewerGridBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static initializers run in text order, so this map must be created before the block below
     * fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rvGrid, 1);
        sViewsWithIds.put(R.id.button, 2);
    }

    public final RecyclerView rvGrid;
    public final View button;
    private long dirtyFlags = -1L;

    public LayoutViewerGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutViewerGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        rvGrid = (RecyclerView) bindings[1];
        button = (View) bindings[2];
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the flag and requests the first pass, as a later invalidateAll would.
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
