/*
 * Binds the renew-membership card layout and exposes its container, title, message and button
 * views so row code can fill them. The public constructor asks mapBindings for a five-slot array:
 * the root goes at index 0 and the four id views go at the indexes the static table gives, and
 * each slot is then cast to its field. dirtyFlags set to 1 marks a bind as pending. requestRebind
 * then leads to executeBindings, which only clears the flag, since there is nothing to copy into
 * the views.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the item_more_renew_membership layout: the renew-membership card: background container, title, message and button.
 */
public final class MoreRenewMembershipBinding extends ViewDataBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final View container;
    public final TextView title;
    public final TextView syncErrorMsg;
    public final Button button;
    private long dirtyFlags;

    public MoreRenewMembershipBinding(final BindingComponent bindingComponent, final View view) {
        // Maps the root at index 0 and, through `sViewsWithIds`, the views with ids after it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, MoreRenewMembershipBinding.sIncludes, MoreRenewMembershipBinding.sViewsWithIds));
    }

    private MoreRenewMembershipBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        // The -1 is overwritten below; the value that counts is the 1 set under the lock, which
        // makes hasPendingBindings report true until the first executeBindings.
        this.dirtyFlags = -1L;
        // These casts rely on the static table: an id mapped to another index would give the wrong
        // view or throw ClassCastException here.
        this.container = (View) array[1];
        this.title = (TextView) array[2];
        this.syncErrorMsg = (TextView) array[3];
        this.button = (Button) array[4];
        // Tags the root with this binding so a lookup from the view finds this instance.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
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
        // Read under the same lock as every write, so a caller sees the flag that invalidateAll or
        // executeBindings last left.
        synchronized (this) {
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
        // No observable fields are bound, so no field change ever asks for a rebind.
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
        // Each index must match the slot the constructor casts: 1 container, 2 title, 3 message, 4
        // button.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.sync_error_msg, 3);
        sViewsWithIds.put(R.id.button, 4);
    }
}
