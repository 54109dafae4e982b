/*
 * Views are looked up once through mapBindings. Each setter records its change as a bit in
 * dirtyFlags and requests a rebind, and executeBindings later applies only the flagged parts to
 * the views. Bit 1 stands for the click listener and bit 2 for the page-count LiveData. Value
 * changes of that LiveData reach onFieldChange, which sets bit 2 again, so the indicator follows
 * the value without a new setter call.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of viewer_reading_break_browser: the outside area and the Done button close the browser
 * (clickListener), the credit pages scroll in creditContent, and the page indicator (snapper) shows
 * while there is more than one page (hasMultiplePages).
 */
public final class ReadingBreakBrowserBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the five ids
     * take slots 1 to 5 and mapBindings is asked for 6 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.touch_outside, 1);
        sViewsWithIds.put(R.id.containerId, 2);
        sViewsWithIds.put(R.id.reading_break_credit_content, 3);
        sViewsWithIds.put(R.id.reading_break_snapper, 4);
        sViewsWithIds.put(R.id.btnDone, 5);
    }

    public final View touchOutside;
    public final RelativeLayout containerId;
    public final RecyclerView creditContent;
    public final SnapPageIndicator snapper;
    public final View btnDone;
    private View.OnClickListener clickListener;
    private LiveData<Boolean> hasMultiplePages;
    private LiveData<Integer> state;
    /**
     * Starts with every bit set, so a rebind applies everything; invalidateAll then narrows it to
     * the two bits that are used.
     */
    private long dirtyFlags = -1L;

    public ReadingBreakBrowserBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReadingBreakBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields that can be observed: local id 0 for
        // hasMultiplePages and 1 for state, matching the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        touchOutside = (View) bindings[1];
        containerId = (RelativeLayout) bindings[2];
        creditContent = (RecyclerView) bindings[3];
        snapper = (SnapPageIndicator) bindings[4];
        btnDone = (View) bindings[5];
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public LiveData<Boolean> getHasMultiplePages() {
        return hasMultiplePages;
    }

    public void setHasMultiplePages(LiveData<Boolean> hasMultiplePages) {
        // Registration moves the observer from the previous LiveData to the new one, so later
        // value changes call onFieldChange with local id 0.
        updateLiveDataRegistration(0, hasMultiplePages);
        this.hasMultiplePages = hasMultiplePages;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    public LiveData<Integer> getState() {
        return state;
    }

    public void setState(LiveData<Integer> state) {
        updateLiveDataRegistration(1, state);
        this.state = state;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; values come only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views update sets a fresh bit for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 1L) != 0L) {
            touchOutside.setOnClickListener(clickListener);
            btnDone.setOnClickListener(clickListener);
        }
        if ((flags & 2L) != 0L) {
            // A missing LiveData or a null value counts as false, which hides the indicator with
            // GONE so that a single page takes no room.
            Boolean multiple = hasMultiplePages != null ? hasMultiplePages.getValue() : null;
            snapper.setVisibility(Boolean.TRUE.equals(multiple) ? View.VISIBLE : View.GONE);
        }
    }
}
