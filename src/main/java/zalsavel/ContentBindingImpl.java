/*
 * Concrete binding for a RelativeLayout holding a text view and a more button, both found by id
 * and passed to the parent binding. It declares no variables, so a rebind only clears the dirty
 * flag.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

public final class ContentBindingImpl extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContentBindingImpl(BindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: slot 0 is the root layout, and slots 1 and 2 come
        // from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, ContentBindingImpl.sViewsWithIds));
    }

    private ContentBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (AppCompatTextView) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag key, so the view can be
        // mapped back to it.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 is the only dirty bit here; setting it and calling requestRebind queues one
            // executeBindings pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tvContent, 1);
        ContentBindingImpl.sViewsWithIds.put(R.id.btnMore, 2);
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
            // There is nothing to evaluate, so a pass only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
