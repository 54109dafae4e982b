/*
 * Concrete binding for a speed card layout rooted at a MaterialCardView. Thirteen mapped slots
 * feed ConstraintCardBinding's twelve views plus the root. It declares no variables and observes
 * nothing, so its single dirty bit 0x1 only tracks whether a rebind was requested, and
 * executeBindings clears it.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

public final class SpeedCardBinding extends ConstraintCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final android.support.design.card.MaterialCardView rootCard;

    static {
        // Slot order follows the layout, not the superclass argument order. For example,
        // background is slot 2 yet the first argument, and container is slot 1 yet the third. The
        // image id is taken from another R class.
        sViewsWithIds.put(R.id.containerId, 1);
        sViewsWithIds.put(R.id.backgroundId, 2);
        sViewsWithIds.put(io.presage.R.id.image, 3);
        sViewsWithIds.put(R.id.contentId, 4);
        sViewsWithIds.put(R.id.fasterId, 5);
        sViewsWithIds.put(R.id.firstSubText, 6);
        sViewsWithIds.put(R.id.lowSpeed, 7);
        sViewsWithIds.put(R.id.secondSubText, 8);
        sViewsWithIds.put(R.id.fasterSpeed, 9);
        sViewsWithIds.put(R.id.dividerId, 10);
        sViewsWithIds.put(R.id.bottomDescription, 11);
        sViewsWithIds.put(R.id.subTitle, 12);
    }

    private long mDirtyFlags = -1L;

    public SpeedCardBinding(BindingComponent bindingComponent, View root) {
        // 13 is one more than the highest slot, 12, leaving slot 0 for the root card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SpeedCardBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by its id above. Swapping the slot numbers of two
        // AppCompatTextView arguments here would compile and attach the wrong text view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[10]
            , (android.support.v7.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.support.v7.widget.AppCompatTextView) bindings[8]
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
        );
        this.rootCard = (android.support.design.card.MaterialCardView) bindings[0];
        // The root card's plain tag is cleared, and the binding is recorded under the dataBinding
        // key instead.
        this.rootCard.setTag(null);


        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        synchronized(this) {
            // Setting the bit before requestRebind makes hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables; false tells the caller
        // the variable was not taken.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
