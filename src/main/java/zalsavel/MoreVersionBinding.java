/*
 * Binds the version row of the More screen: a LinearLayout root holding one TextView, which is
 * passed up to TextBinding as its text field. The layout declares no variables, so rebinding only
 * sets and then clears a dirty flag under this object's lock.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

public final class MoreVersionBinding extends TextBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags;
    
    public MoreVersionBinding(final BindingComponent bindingComponent, final View view) {
        // Two slots are mapped: the root layout goes in slot 0 and, per the id table, the
        // more_version view goes in slot 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, MoreVersionBinding.sIncludes, MoreVersionBinding.sViewsWithIds));
    }
    
    private MoreVersionBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (TextView)array[1]);
        // All bits are set until construction finishes; the flag is narrowed to 1 just before the
        // first rebind is requested.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout)array[0]).setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules the first binding pass; hasPendingBindings stays true until executeBindings
        // zeroes the flag.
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
    public final boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables.
        return false;
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        // There is nothing to copy into the views, so only the flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.more_version, 1);
    }
}
