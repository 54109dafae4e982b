/*
 * Concrete binding whose LinearLayout root wraps the messageSync text view. With no variables, a
 * pass only resets the one dirty bit set here or by invalidateAll.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zalsavel.mangarock.android.app.R;

public final class MessageSyncLabelBindingImpl extends MessageSyncLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MessageSyncLabelBindingImpl(BindingComponent bindingComponent, View root) {
        // The array has two entries: index 0 is the root and index 1 is messageSync, located by
        // its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, MessageSyncLabelBindingImpl.sViewsWithIds));
    }

    private MessageSyncLabelBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Ties this binding to the root view through the data-binding tag key.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 replaces the all-ones starting value, and requestRebind then queues the first
            // pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.messageSync, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass has reset the flag to 0.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written here; the pass only resets the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
