/*
 * Concrete binding in which the TextView is itself the layout root. It has no variables, so
 * executeBindings only clears the dirty flag set by construction or invalidateAll.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.android.databinding.library.R;

public final class TextBindingImpl extends TextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public TextBindingImpl(BindingComponent bindingComponent, View root) {
        // One slot is enough because the root is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, TextBindingImpl.sViewsWithIds));
    }

    private TextBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, cast to TextView and stored as textView.
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        textView.setTag(null);
        // R here is the data-binding library's own, which supplies the tag key for storing this
        // binding on the root.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        // With a null id map, no child view has to be found by id.
        sViewsWithIds = null;
    }
}
