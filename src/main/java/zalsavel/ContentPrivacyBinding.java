/*
 * Concrete binding for a layout that declares no variables. A static table maps view ids to slots
 * in the array that mapBindings fills, and the private constructor casts slots 0 to 3 to the root
 * coordinator layout and the three base-class views. It then tags the root and schedules a first
 * bind. The dirty flags only record whether a rebind is pending, because executeBindings just
 * clears them.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.materialize.R;

public final class ContentPrivacyBinding extends BaseContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root view, and the ids below map to slots 1 to 3; these must match the casts
     * in the private constructor, or the casts fail.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final CoordinatorLayout coordinatorLayout;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending from the moment it is
     * constructed.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.privacy_policy, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.terms_of_service, 3);
    }

    public ContentPrivacyBinding(BindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContentPrivacyBinding(BindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (LinearLayout) objects[1]
                , (TextView) objects[2]
                , (TextView) objects[3]
        );
        this.coordinatorLayout = (CoordinatorLayout) objects[0];
        this.coordinatorLayout.setTag(null);
        // Tagging the root with this binding lets code that looks up the binding from the root
        // view get this instance.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this layout needs; any non-zero value makes
            // hasPendingBindings return true until executeBindings resets it to 0.
            mDirtyFlags = 1;
        }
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
        // The layout declares no variables.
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
