/*
 * Creates the card binding from an inflated tree. mapBindings uses the id table to drop each child
 * view into a numbered slot, and the private constructor casts those slots into the parent's
 * fields. It also keeps the root ConstraintLayout, which has no entry in the table and is taken
 * from slot 0. A dirty-flag word guarded by the object's lock tracks pending work; with no
 * variables or observed fields, a rebind just clears it.
 */
package zalsavel;

import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.common_ui.component.Avatar;
import com.zalsavel.mangarock.android.titan.R;

public final class MangaCardBindingImpl extends MangaCardBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. The ids take slots 1 to 13, leaving slot 0 for the root, which is why
     * mapBindings is asked for 14 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.cardArea, 2);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.layer1, 3);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.layer2, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.mainContent, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fakeTop, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.infoArea, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.avatar, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.comment, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.author, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.fakeBot, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.overlayId, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.otherFeedback, 13);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * Begins with every bit set. The constructor and invalidateAll reset it to 0x1 before asking
     * for a rebind, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public MangaCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                sIncludes, sViewsWithIds));
    }

    private MangaCardBindingImpl(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // Slot numbers follow the table: for example, author was put at 10, so bindings[10] is
        // cast to AppCompatTextView and passed as the first view.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[10],
                (Avatar) bindings[8], (RelativeLayout) bindings[2],
                (AppCompatTextView) bindings[9], (View) bindings[11],
                (View) bindings[6], (ConstraintLayout) bindings[7],
                (View) bindings[3], (View) bindings[4],
                (MaterialCardView) bindings[5],
                (AppCompatTextView) bindings[13], (View) bindings[12],
                (AppCompatTextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the view's plain tag. The keyed tag set on the next line is stored separately and
        // links the view back to this binding.
        rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the initial 0x1 until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
