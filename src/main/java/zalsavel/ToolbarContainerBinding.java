/*
 * Concrete binding for a toolbar layout that declares no variables. mapBindings fills three slots:
 * the root linear layout at 0, the toolbar at 1 and the container at 2. The constructors cast
 * these slots and hand them to the base class, then tag the root and schedule a first bind. The
 * dirty flag only records whether a rebind is pending.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.ads.R;

public final class ToolbarContainerBinding extends BaseToolbarBinding {
    // views
    private final LinearLayout rootLayout;
    // custom includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots. The slot numbers must match the casts in the private
     * constructor, or those casts fail.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Dirty flags
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.zendesk.sdk.R.id.container, 2);
    }

    public ToolbarContainerBinding(BindingComponent bindingComponent, View root) {
        // 3 is the slot count: the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarContainerBinding(BindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (FrameLayout) objects[2]
                , (Toolbar) objects[1]
        );
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets a lookup of the binding from the root view
        // return this instance.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings, which only clears the flag because this layout
        // binds nothing.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
