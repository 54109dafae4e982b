/*
 * Binds the end-of-list card layout: it pulls the card root, the message text and the action
 * button out of the inflated view tree and hands the last two to the parent binding. The layout
 * declares no variables, so each rebind only sets and then clears a dirty flag under this object's
 * lock.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

public final class EndCardBinding extends ActionBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CardView cardView;
    private long dirtyFlags;
    
    public EndCardBinding(final BindingComponent bindingComponent, final View view) {
        // mapBindings fills three slots: slot 0 is the root card, and the id table below puts
        // endMsg in slot 1 and endAction in slot 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, EndCardBinding.sIncludes, EndCardBinding.sViewsWithIds));
    }
    
    private EndCardBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (Button)array[2], (TextView)array[1]);
        this.dirtyFlags = -1L;
        (this.cardView = (CardView)array[0]).setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks the binding dirty, so hasPendingBindings reports true until the rebind that
            // requestRebind schedules runs executeBindings.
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
    public final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        // Nothing is bound to the views, so a pass only resets the flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.endMsg, 1);
        EndCardBinding.sViewsWithIds.put(R.id.endAction, 2);
    }
}
