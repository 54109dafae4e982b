/*
 * Binding for a layout whose only mapped view is a FrameLayout root. It declares no variables and
 * binds nothing, so invalidating and executing just set and clear a dirty flag under the object's
 * lock.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.android.databinding.library.R;

public final class FrameBinding extends EmptyBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frame;
    private long dirtyFlags;
    
    public FrameBinding(final BindingComponent bindingComponent, final View view) {
        // One slot is enough: the root frame lands in slot 0, and no inner views need ids, which
        // is why the id table is null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, FrameBinding.sIncludes, FrameBinding.sViewsWithIds));
    }
    
    private FrameBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        (this.frame = (FrameLayout)array[0]).setTag(null);
        // Tags the root with this binding so the data-binding library can look the binding up from
        // the view later.
        view.setTag(R.id.dataBinding, this);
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
            boolean b = false;
            if (this.dirtyFlags != 0L) {
                b = true;
            }
            return b;
        }
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        // Zeroing the flag makes hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
