/*
 * Keeps a SortHeader in step with a DownloadStateHolder. Calling setViewModel, or a change in the
 * holder's observed stateHolder, sets dirty bits and asks for a rebind. executeBindings then reads
 * the flags once under the lock and updates only what they cover. The click listener depends on
 * the view model alone, while the header's sort label and title come from the current
 * DownloadTarget plus stored sort options read through AppComponent.
 */
package zalsavel;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.R;
import com.zalsavel.mangarock.android.common_ui.component.SortHeader;

public final class SortHeaderBindingImpl extends SortHeaderBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first rebind that has a view model and then kept; later rebinds only change
     * its value field.
     */
    private SortClickListener sortClickListener;
    /**
     * Bits: 0x1 means stateHolder changed, 0x2 means the view model was replaced, 0x4 means a full
     * invalidate. It starts with all ones until the constructor sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public SortHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private SortHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 1, (SortHeader) bindings[0]
        );
        sortHeader.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(DownloadStateHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change under the same variable id that setVariable accepts.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id gets false, telling the caller this layout does not own that variable.
        if (variableId == 23) {
            setViewModel((DownloadStateHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(int fieldId) {
        // Only field id 0, the library's whole-object id, marks the bindings dirty; other field
        // ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        DownloadTarget viewModelStateHolderValue = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and resets the flags under the lock, so changes arriving during the update
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadStateHolder viewModel = this.viewModel;
        SortClickListener viewModelOnSortBy;
        if ((dirtyFlags & 0x7L) != 0) {
            // The listener is refreshed only when the view model was set or everything was
            // invalidated (0x6); a bare stateHolder change (0x1) leaves it alone. With a null view
            // model the listener becomes null, so the header's click handler is cleared.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // one listener instance is reused across rebinds
                SortClickListener listener;
                if (sortClickListener == null) {
                    listener = new SortClickListener();
                    sortClickListener = listener;
                } else {
                    listener = sortClickListener;
                }
                listener.value = viewModel;
                viewModelOnSortBy = viewModel == null ? null : listener;
            } else {
                viewModelOnSortBy = null;
            }
            LiveValue<DownloadTarget> viewModelStateHolder;
            if (viewModel != null) {
                // read viewModel.stateHolder
                viewModelStateHolder = viewModel.stateHolder;
            } else {
                viewModelStateHolder = null;
            }
            // Registers the current stateHolder as local field 0 so its changes arrive in
            // onFieldChange; passing null drops any earlier registration.
            updateRegistration(0, viewModelStateHolder);
            if (viewModelStateHolder != null) {
                // read viewModel.stateHolder.value
                viewModelStateHolderValue = viewModelStateHolder.value;
            }
        } else {
            viewModelOnSortBy = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only done for 0x2 or 0x4, matching how viewModelOnSortBy was chosen above.
            this.sortHeader.setOnSortByClickListener(viewModelOnSortBy);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SortHeader header = this.sortHeader;
            // With no state value, the header texts keep whatever they showed before rather than
            // being cleared.
            if (viewModelStateHolderValue != null) {
                // The value must be a DownloadTargetState for the cast below. Its loaded flag
                // picks which stored option key is read; for example, loaded true with a stored 2
                // gives the last-modified label.
                ApiEndpoints apiEndpoints = AppComponent.instance.apiComponent.apiEndpoints();
                Context context = AppComponent.instance.contextComponent.getContext();
                String sortByText;
                // stored sort option: 1 = last read, 2 = last modified, anything else = name
                switch (((DownloadTargetState) viewModelStateHolderValue).loaded
                        ? apiEndpoints.getInt("empty-manga-sort-by-option")
                        : apiEndpoints.getInt("downloaded-sort-by-option")) {
                    case 1:
                        sortByText = context.getString(com.zalsavel.mangarock.android.app.R.string.sort_by_last_read);
                        break;
                    case 2:
                        sortByText = context.getString(com.zalsavel.mangarock.android.app.R.string.download_sort_by_last_modified);
                        break;
                    default:
                        sortByText = context.getString(com.zalsavel.mangarock.android.app.R.string.sort_by_Name);
                        break;
                }
                header.setSortByText(context.getString(com.zalsavel.mangarock.android.app.R.string.sort_by_prefix,
                        sortByText));
                // count is unboxed, so a null count would throw NullPointerException here.
                int viewModelStateHolderValueCount = ((Integer) viewModelStateHolderValue.count).intValue();
                header.setTitleText(AppComponent.instance.contextComponent.getContext()
                        .getString(com.zalsavel.mangarock.android.app.R.string.common_number_of_manga,
                        Integer.valueOf(viewModelStateHolderValueCount)));
            }
        }
    }

    /**
     * Forwards clicks to the view model's sortCallback. value must be assigned before the first
     * click, and a null callback makes the click do nothing.
     */
    public static final class SortClickListener implements View.OnClickListener {
        DownloadStateHolder value;

        @Override
        public final void onClick(View view) {
            DownloadStateHolder viewModel = value;
            if (viewModel.sortCallback != null) {
                viewModel.sortCallback.onSortBy();
            }
        }
    }
}
