/*
 * Binds three LiveData values to a single root view: the icon drawable becomes the view's
 * background, and the count and the sync status decide whether the view is VISIBLE or GONE. Each
 * setter registers its LiveData under a local field id (0 status, 1 count, 2 icon), sets a dirty
 * bit and asks for a rebind. LiveData changes reach onFieldChange, which sets the same bits.
 * executeBindings snapshots and clears the bits under the lock, then recomputes only the outputs
 * whose inputs changed.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.R;

public final class LiveDataBackgroundBinding extends LiveDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so the one-slot array holds only the root, which is itself the background
     * view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.view.View background;

    /**
     * Bits: 0x1 status, 0x2 count, 0x4 icon, 0x8 all. It starts at -1 so every bit reads as set
     * until the constructor resets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LiveDataBackgroundBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LiveDataBackgroundBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per observed LiveData, matching the slots passed to
        // updateLiveDataRegistration in the setters.
        super(bindingComponent, root, 3
        );
        this.background = (android.view.View) bindings[0];
        this.background.setTag(null);


        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // 0x8 is the invalidate-all bit. It is included in both the 0xb and 0xc masks, so the
            // first pass computes both the background and the visibility.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Sets a variable by its data-binding id (17 status, 22 count, 4 icon, the ids the setters
     * notify); false for an id this binding does not have.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 17) {
            setStatus((MutableLiveData<SyncStatus>) variable);
        } else if (variableId == 22) {
            setCount((MutableLiveData<Integer>) variable);
        } else if (variableId == 4) {
            setIcon((MutableLiveData<Drawable>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setStatus(MutableLiveData<SyncStatus> status) {
        // Moves the observer on field 0 to the new LiveData before storing it, so later value
        // changes arrive through onFieldChange.
        updateLiveDataRegistration(0, status);
        this.status = status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Because bits are ORed, several setter calls made before the scheduled pass runs merge
        // into one executeBindings.
        super.requestRebind();
    }

    @Override
    public final void setCount(MutableLiveData<Integer> count) {
        updateLiveDataRegistration(1, count);
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void setIcon(MutableLiveData<Drawable> icon) {
        updateLiveDataRegistration(2, icon);
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration. Returning true tells the base class a
        // rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged(fieldId);
            case 1 :
                return onCountChanged(fieldId);
            case 2 :
                return onIconChanged(fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, is handled; any other id leaves
        // the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen under the same lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.arch.lifecycle.MutableLiveData<SyncStatus> status = this.status;
        android.arch.lifecycle.MutableLiveData<Integer> count = this.count;
        android.graphics.drawable.Drawable iconGetValue = null;
        android.arch.lifecycle.MutableLiveData<Drawable> icon = this.icon;
        boolean countNotZero = false;
        boolean statusNotCompleted = false;
        int visibility = 0;

        // 0xb = status 0x1 | count 0x2 | all 0x8, the inputs that affect visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            Integer countGetValue = null;
            if (count != null) {
                countGetValue = count.getValue();
            }
            // A null LiveData or a null value counts as zero. For example, no count gives
            // countNotZero false and sets the 0x40 bit.
            countNotZero = (countGetValue == null ? 0 : countGetValue.intValue()) != 0;
            if (countNotZero) {
                // 0x80 and 0x40 record which branch the count took; 0x40 gates the status read
                // below.
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        // 0xc = icon 0x4 | all 0x8. A null icon LiveData leaves iconGetValue null, which clears
        // the background.
        if ((dirtyFlags & 0xcL) != 0 && icon != null) {
            iconGetValue = icon.getValue();
        }
        // A null status or a null value compares unequal to COMPLETED, so a missing status keeps
        // the view visible.
        if ((dirtyFlags & 0x40L) != 0) {
            // only evaluated when the count is zero
            statusNotCompleted = (status != null ? status.getValue() : null) != SyncStatus.COMPLETED;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Examples: count 3 gives VISIBLE; count 0 with status COMPLETED gives GONE; count 0
            // with any other or null status gives VISIBLE. 0x20 and 0x10 record which way it went.
            boolean shown = countNotZero || statusNotCompleted;
            if (shown) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
            visibility = shown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.background.setBackground(iconGetValue);
            } else {
                this.background.setBackgroundDrawable(iconGetValue);
            }
        }
        // Visibility is applied only when one of its inputs changed, so an icon-only change keeps
        // the current visibility.
        if ((dirtyFlags & 0xbL) != 0) {
            this.background.setVisibility(visibility);
        }
    }
}
