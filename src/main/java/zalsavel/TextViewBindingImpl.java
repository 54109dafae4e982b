/*
 * Shows the title of a DownloadItemsHolder's current DownloadTarget in the TextView inherited from
 * ViewModelTextBinding. Setting the model (0x2), a change in the observed items holder (0x1) or
 * invalidateAll (0x4) sets a dirty bit and requests a rebind. executeBindings then reads and
 * resets the bits under the lock, re-registers items and writes the title.
 */
package zalsavel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.android.databinding.library.R;

public final class TextViewBindingImpl extends ViewModelTextBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor replaces that with 0x4 before the first rebind.
     */
    private long mDirtyFlags = -1L;

    public TextViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    private TextViewBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Slot 0 is the root, which is the TextView itself since there is no id table.
        super(bindingComponent, root, 1, (TextView) bindings[0]);
        textView.setTag(null);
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
    public final void setViewModel(DownloadItemsHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under the same id that setVariable matches.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 23) {
            setViewModel((DownloadItemsHolder) variable);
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
        // Only field id 0, a whole-object change, triggers a rebind; other ids return false.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidDatabindingX2DrawableValue = null;
        DownloadItemsHolder viewModel = this.viewModel;
        LiveValue<DownloadTarget> viewModelItems = null;
        DownloadTarget androidDatabindingX2DrawableValueViewModelItemsValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.items;
            }
            // Tracks items as local field 0 so later value changes reach onFieldChange; a null
            // argument removes the previous observer.
            updateRegistration(0, viewModelItems);


            if (viewModelItems != null) {
                // read viewModel.items.value
                androidDatabindingX2DrawableValueViewModelItemsValue = viewModelItems.value;
            }


            // A null model, items holder or value leaves the text null, so a missing target clears
            // the view instead of keeping an old title.
            if (androidDatabindingX2DrawableValueViewModelItemsValue != null) {
                // read viewModel.items.value.title
                androidDatabindingX2DrawableValue = androidDatabindingX2DrawableValueViewModelItemsValue.title;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.textView.setText(androidDatabindingX2DrawableValue);
        }
    }
}
