/*
 * Binds the More tab's layout views to typed fields. The constructor maps the inflated tree into
 * an eight-slot array, using the id table built in the static block, and casts each slot to its
 * field. The included no-internet alert gets its own nested binding, and each lifecycle call is
 * passed on to it. The layout has no variables, so binding only clears a dirty flag and rebinds
 * the alert.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

/**
 * Binding of the v3_frag_more layout: the More tab: the no-internet alert, the profile header (avatar, username, rock balance, account button), the row list and the footer holding the promotion prompt.
 */
public final class V3FragMoreBinding extends ViewDataBinding
{
    /**
     * Null: the included alert is reached through its id entry below, not through an includes
     * table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its array slot; slot 0 is the root, so the eight slots hold the root plus
     * seven views.
     */
    private static final SparseIntArray sViewsWithIds;
    public final MoreNoInternetBinding noInternetAlert;
    public final ExtraAvatar avatar;
    public final TextView username;
    public final TextView rock;
    public final Button manageAccountBtn;
    public final RecyclerView drawerRecyclerView;
    public final LinearLayout footer;
    /**
     * Nonzero while a rebind is pending.
     */
    private long dirtyFlags;

    public V3FragMoreBinding(final BindingComponent bindingComponent, final View view) {
        // Maps the root at index 0 and, through `sViewsWithIds`, the views with ids after it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, V3FragMoreBinding.sIncludes, V3FragMoreBinding.sViewsWithIds));
    }

    private V3FragMoreBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // The included alert bar gets its own binding, held by this one.
        this.noInternetAlert = new MoreNoInternetBinding(bindingComponent, (View) array[1]);
        // Registers the alert binding as a child of this one.
        this.setContainedBinding(this.noInternetAlert);
        this.avatar = (ExtraAvatar) array[2];
        this.username = (TextView) array[3];
        this.rock = (TextView) array[4];
        this.manageAccountBtn = (Button) array[5];
        this.drawerRecyclerView = (RecyclerView) array[6];
        this.footer = (LinearLayout) array[7];
        // Tags the root view with this binding so the binding can be looked up from the view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks the binding dirty so that the requested rebind runs executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The alert is invalidated too, so a full rebind also refreshes it.
        this.noInternetAlert.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding or the alert still has something to bind.
        return this.noInternetAlert.hasPendingBindings();
    }

    @Override
    public final void setLifecycleOwner(final android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.noInternetAlert.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // No observable fields are bound, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Only the nested alert has bindings to run.
        executeBindingsOn(this.noInternetAlert);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 match the array indices that the private constructor casts.
        sViewsWithIds.put(R.id.no_internet_alert, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.username, 3);
        sViewsWithIds.put(R.id.rock, 4);
        sViewsWithIds.put(R.id.manage_account_btn, 5);
        sViewsWithIds.put(R.id.drawer_recycler_view, 6);
        sViewsWithIds.put(R.id.footer, 7);
    }
}
