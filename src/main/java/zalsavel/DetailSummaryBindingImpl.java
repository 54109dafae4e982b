/*
 * Concrete summary binding. mapBindings collects the ConstraintLayout root and thirteen views with
 * ids into a 14-slot array, and the private constructor casts each slot into the matching parent
 * field. There are no variables, so executeBindings only clears the dirty flag set at construction
 * or by invalidateAll.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

public final class DetailSummaryBindingImpl extends DetailSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public DetailSummaryBindingImpl(BindingComponent bindingComponent, View root) {
        // The 14 slots are slot 0 for the root plus the thirteen ids registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, DetailSummaryBindingImpl.sViewsWithIds));
    }

    private DetailSummaryBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, scrollDownForDetail is slot 13 but goes second, and tvTitle is slot 2 but goes
        // last, so both orders must be kept in step when ids change.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[1], (RelativeLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (RelativeLayout) bindings[7], (ImageView) bindings[8], (TextView) bindings[9], (RelativeLayout) bindings[10], (ImageView) bindings[11], (TextView) bindings[12], (AppCompatTextView) bindings[2]);
        // Slot 0 is the layout root, cast to ConstraintLayout.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // The root view carries this binding under the data-binding tag key.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.subTitle, 1);
        // Unlike the other ids, tvTitle is read from the titan package R class.
        DetailSummaryBindingImpl.sViewsWithIds.put(com.zalsavel.mangarock.android.titan.R.id.tvTitle, 2);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.body, 3);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_ads, 4);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_ads_icon, 5);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_ads_title, 6);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_download, 7);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_download_icon, 8);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_download_title, 9);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_sync, 10);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_sync_icon, 11);
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.sum_sync_title, 12);
        // scrollDownForDetail takes the highest slot, 13, so the array size in the public
        // constructor must stay one above it.
        DetailSummaryBindingImpl.sViewsWithIds.put(R.id.scrollDownForDetail, 13);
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
            // There are no expressions to evaluate, so a pass only marks the binding clean.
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
