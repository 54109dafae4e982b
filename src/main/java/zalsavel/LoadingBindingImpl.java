/*
 * Keeps the row's views in step with two inputs, liveState and hasMore. Each setter, and each
 * change of the LiveData, sets a dirty bit and asks for a rebind. executeBindings then clears the
 * bits and sets all four views from the current values, whichever bits were set. The LiveData is
 * observed through local field 0, and its changes arrive in onFieldChange.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the item_info_load_more layout, the "see more" row of a list: the button while more
 * can be had (SHOW), a progress bar while it loads (LOADING), the button with an error text after
 * a failure (FAIL), nothing once all is shown (HIDE). liveState is observed while the binding has
 * a lifecycle owner.
 */
public final class LoadingBindingImpl extends LoadingBinding {
    /**
     * Maps view ids to slots of the bindings array. Slot 0 is the root, the container, so there
     * are four slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.empty_text, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.btn_more, 3);
    }

    /**
     * Bit 0x1 stands for liveState and 0x2 for hasMore; starting at -1 marks everything pending.
     */
    private long dirtyFlags = -1L;

    public LoadingBindingImpl(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LoadingBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the LiveData at id 0.
        super((DataBindingComponent) bindingComponent, root, 1, (TextView) bindings[1], (LinearLayout) bindings[0],
                (ProgressBar) bindings[2], (TextView) bindings[3]);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLiveState(MutableLiveData<VisibilityState> liveState) {
        // Registers the new LiveData under local field 0, replacing the previous registration, so
        // that its changes set bit 0x1 through onFieldChange.
        updateLiveDataRegistration(0, liveState);
        this.liveState = liveState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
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
        // Every variable id is refused, so only the typed setters set the variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the values are read, so a change that arrives during this
            // pass marks the binding dirty again.
            dirtyFlags = 0L;
        }
        VisibilityState state = liveState != null ? liveState.getValue() : null;
        if (state == null) {
            // With no LiveData, or no value in it yet, the row shows the button.
            state = VisibilityState.SHOW;
        }
        // A null hasMore counts as true. Example: FAIL with hasMore false leaves the button
        // visible and enabled beside the error text, while LOADING shows only the progress bar
        // inside the visible container.
        boolean more = hasMore == null || hasMore;
        container.setVisibility(state == VisibilityState.HIDE ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(state == VisibilityState.LOADING ? View.VISIBLE : View.GONE);
        btnMore.setVisibility(state == VisibilityState.SHOW || state == VisibilityState.FAIL ? View.VISIBLE : View.GONE);
        btnMore.setEnabled(more || state == VisibilityState.FAIL);
        emptyText.setVisibility(state == VisibilityState.FAIL ? View.VISIBLE : View.GONE);
    }
}
