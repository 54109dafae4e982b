/*
 * Binding for the web import/export screen that writes to four of its views: the status text and
 * its leading check mark, the promotion block's visibility, and the click listener of both
 * actions. Two of its inputs are LiveData registered as local fields 0 and 1, so a new value in
 * either sets a low dirty bit through onFieldChange, while the setters set the higher bits.
 * executeBindings takes and clears all bits at once, then updates only the groups whose bits are
 * set, with bit 64 covering every group.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the fragment_import_export_data_for_web layout: the status line (titleLiveData, with
 * a check when checkedLiveData holds true), the import and export actions (clickListener), the
 * membership prompt (promptContainer, manual) and the promotion block, shown while checked.
 */
public final class FragmentImportExportDataForWebBinding extends ViewDataBinding
{
    /**
     * No included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table; slots 1 to 7 must match the casts in the private constructor, and with the
     * root at 0 they make the 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    // dirty bits: 1 and 2 a value of the two LiveData changed; 4, 8, 16 and 32 the variables
    // titleLiveData, checkedLiveData, checked and clickListener were set; 64 everything
    private static final long DIRTY_TITLE_VALUE = 1L;
    private static final long DIRTY_CHECKED_VALUE = 2L;
    private static final long DIRTY_TITLE = 4L;
    private static final long DIRTY_CHECKED_LIVE = 8L;
    private static final long DIRTY_CHECKED = 16L;
    private static final long DIRTY_CLICK = 32L;
    private static final long DIRTY_ALL = 64L;

    public final TextView status;
    public final View importAction;
    public final View exportAction;
    public final View exportDivider;
    public final View promptContainer;
    public final TextView manual;
    public final View promotionContainer;

    private MutableLiveData<String> titleLiveData;
    private MutableLiveData<Boolean> checkedLiveData;
    private Boolean checked;
    private View.OnClickListener clickListener;
    /**
     * Holds the bits above; apart from the constructor's first store, it changes only under this
     * binding's lock.
     */
    private long dirtyFlags;

    public FragmentImportExportDataForWebBinding(final BindingComponent bindingComponent, final View view) {
        // Maps the root at index 0 and, through `sViewsWithIds`, the views with ids after it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, FragmentImportExportDataForWebBinding.sIncludes, FragmentImportExportDataForWebBinding.sViewsWithIds));
    }

    private FragmentImportExportDataForWebBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        // Two local fields: the two LiveData the layout observes.
        super(bindingComponent, view, 2);
        this.dirtyFlags = -1L;
        this.status = (TextView) array[1];
        this.importAction = (View) array[2];
        this.exportAction = (View) array[3];
        this.exportDivider = (View) array[4];
        this.promptContainer = (View) array[5];
        this.manual = (TextView) array[6];
        this.promotionContainer = (View) array[7];
        // Tags the root with this binding so a lookup from the view finds this instance.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = DIRTY_ALL;
        }
        this.requestRebind();
    }

    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    public void setTitleLiveData(final MutableLiveData<String> titleLiveData) {
        // Re-points observed field 0 at the new LiveData; its later values arrive through
        // onFieldChange case 0, while bit 4 makes the next pass show its current value.
        this.updateLiveDataRegistration(0, titleLiveData);
        this.titleLiveData = titleLiveData;
        markDirty(DIRTY_TITLE);
    }

    public MutableLiveData<Boolean> getCheckedLiveData() {
        return checkedLiveData;
    }

    public void setCheckedLiveData(final MutableLiveData<Boolean> checkedLiveData) {
        // Same for field 1; bit 8 refreshes the check mark.
        this.updateLiveDataRegistration(1, checkedLiveData);
        this.checkedLiveData = checkedLiveData;
        markDirty(DIRTY_CHECKED_LIVE);
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(final Boolean checked) {
        // A plain value, not observed, so a later change reaches the view only through this
        // setter.
        this.checked = checked;
        markDirty(DIRTY_CHECKED);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        markDirty(DIRTY_CLICK);
    }

    /**
     * ORs the bit in, so bits from several setters accumulate until executeBindings takes them
     * all.
     */
    private void markDirty(final long flag) {
        synchronized (this) {
            this.dirtyFlags |= flag;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 64, which every group in executeBindings tests.
            this.dirtyFlags = DIRTY_ALL;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The variables are set through their setters.
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Only the two LiveData fields are registered; any other id is not this binding's.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= DIRTY_TITLE_VALUE;
                }
                return true;
            case 1:
                synchronized (this) {
                    this.dirtyFlags |= DIRTY_CHECKED_VALUE;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reads the current value at bind time; a null LiveData or a null value clears the status
        // text.
        if ((dirty & (DIRTY_TITLE_VALUE | DIRTY_TITLE | DIRTY_ALL)) != 0L) {
            this.status.setText(titleLiveData != null ? titleLiveData.getValue() : null);
        }
        // Example: checkedLiveData holding true gives the checkbox drawable at the start of the
        // line; false, null or no LiveData gives 0, which removes any drawable.
        if ((dirty & (DIRTY_CHECKED_VALUE | DIRTY_CHECKED_LIVE | DIRTY_ALL)) != 0L) {
            Boolean done = checkedLiveData != null ? checkedLiveData.getValue() : null;
            // A check mark before the status when it holds true.
            this.status.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    Boolean.TRUE.equals(done) ? android.R.drawable.checkbox_on_background : 0, 0, 0, 0);
        }
        // Example: setChecked(true) sets only bit 16, so this pass shows the promotion block and
        // leaves the status line alone; null or false hides it with GONE.
        if ((dirty & (DIRTY_CHECKED | DIRTY_ALL)) != 0L) {
            this.promotionContainer.setVisibility(Boolean.TRUE.equals(checked) ? View.VISIBLE : View.GONE);
        }
        if ((dirty & (DIRTY_CLICK | DIRTY_ALL)) != 0L) {
            // Both actions share one listener, and a null listener removes it from both.
            this.importAction.setOnClickListener(clickListener);
            this.exportAction.setOnClickListener(clickListener);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.importAction, 2);
        sViewsWithIds.put(R.id.exportAction, 3);
        sViewsWithIds.put(R.id.exportDivider, 4);
        sViewsWithIds.put(R.id.promptContainer, 5);
        sViewsWithIds.put(R.id.manual, 6);
        sViewsWithIds.put(R.id.promotionContainer, 7);
    }
}
