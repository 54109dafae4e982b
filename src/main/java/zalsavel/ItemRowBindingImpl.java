/*
 * Concrete row binding that turns enabled and clickListener into the container's click state. Each
 * setter records a dirty bit (1 for enabled, 2 for clickListener), notifies its property id and
 * requests a rebind, while bit 4 marks a full rebind. executeBindings takes and clears the bits
 * under the lock, then updates the container.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

public final class ItemRowBindingImpl extends ItemRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemRowBindingImpl(BindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 is the container, and 2 to 6 are the ids in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, ItemRowBindingImpl.sViewsWithIds));
    }

    private ItemRowBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[5], (View) bindings[2], (LinearLayout) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // The container has no entry in sViewsWithIds yet arrives in slot 1; its tag is cleared as
        // well.
        container.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 stands for everything, so the first pass applies both variables.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.leftIcon, 2);
        ItemRowBindingImpl.sViewsWithIds.put(com.zalsavel.mangarock.android.titan.R.id.tvTitle, 3);
        ItemRowBindingImpl.sViewsWithIds.put(R.id.tvSubTitle, 4);
        ItemRowBindingImpl.sViewsWithIds.put(R.id.iconRight, 5);
        ItemRowBindingImpl.sViewsWithIds.put(R.id.tvRight, 6);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 15 is enabled and 20 is clickListener, the ids the setters notify.
        if (variableId == 15) {
            setEnabled((Boolean) variable);
            return true;
        }
        if (variableId == 20) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are read after the lock is released, so the pass uses whatever values are set
        // at that moment.
        final Boolean enabled = this.enabled;
        View.OnClickListener clickListener = this.clickListener;
        boolean b = false;
        View.OnClickListener clickListener2 = null;
        long dirtyFlags2 = dirtyFlags;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            // A null enabled leaves b false, so the row is then neither focusable nor clickable.
            if (enabled != null) {
                b = enabled;
            }
            if ((dirtyFlags & 0x7L) != 0x0L) {
                if (b) {
                    // 0x10 and 0x8 record which branch enabled took. Later tests mask only with
                    // 0x7 and 0x5, so these bits change nothing below.
                    dirtyFlags2 = (dirtyFlags | 0x10L);
                }
                else {
                    dirtyFlags2 = (dirtyFlags | 0x8L);
                }
            }
        }
        if ((dirtyFlags2 & 0x7L) != 0x0L) {
            // The listener is attached only while enabled; when b is false, null is attached
            // instead.
            clickListener2 = (b ? clickListener : null);
        }
        // Focus follows only enabled or a full rebind (bits 1 and 4). For example,
        // setClickListener alone gives dirty 2, and 2 & 5 is 0, so focusability is left unchanged.
        if ((0x5L & dirtyFlags2) != 0x0L) {
            this.container.setFocusable(b);
        }
        if ((0x7L & dirtyFlags2) != 0x0L) {
            final LinearLayout container = this.container;
            container.setOnClickListener(clickListener2);
            // setClickable runs after setOnClickListener, so clickable ends equal to b even though
            // attaching a listener can make a view clickable.
            container.setClickable(b);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
