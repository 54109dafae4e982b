/*
 * Binds one grid cell. A ReaderPage item, a live data holding a page and a live data of a Boolean
 * visibility flag decide the container's background and the thumbnail container's visibility.
 * Setters and onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings
 * takes the bits, compares item with the page held by itemLiveData, and picks the selected
 * background and an INVISIBLE thumbnail only when they match and the flag is true.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

public final class GridItemBinding extends OverlayStateBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Only the icon view is found by id; it lands in slot 3 of the bindings array, which the
		// constructor hands to the superclass.
		sViewsWithIds.put(R.id.iconViewId, 3);
	}

	private final ConstraintLayout mRootLayout;
	private final RelativeLayout mThumbnailContainer;
	/**
	 * Pending-work bits: 1 visible live data, 2 item live data, 4 progress, 8 item set, 16 full
	 * invalidation. The starting value of -1 marks every bit, derived ones included, dirty.
	 */
	private long mDirtyFlags = -1L;

	public GridItemBinding(DataBindingComponent bindingComponent, View view) {
		// Four view slots: 0 root layout, 1 container, 2 thumbnail container, 3 icon view.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	private GridItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The 3 is the number of observable local fields, ids 0 to 2 as dispatched in
		// onFieldChange.
		super(bindingComponent, view, 3, (RelativeLayout) bindings[1], (View) bindings[3]);

		this.container.setTag(null);
		this.mRootLayout = (ConstraintLayout) bindings[0];
		this.mRootLayout.setTag(null);
		this.mThumbnailContainer = (RelativeLayout) bindings[2];
		this.mThumbnailContainer.setTag(null);

		view.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 16 alone suffices because it belongs to mask 27, which gates every view update.
			mDirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		boolean hasPendingBindings = false;
		synchronized (this) {
			if (mDirtyFlags != 0) {
				hasPendingBindings = true;
			}
		}
		return hasPendingBindings;
	}

	@Override
	public final void setItem(ReaderPage value) {
		this.item = value;
		synchronized (this) {
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(25);
		super.requestRebind();
	}

	@Override
	public final void setVisibleLiveData(MutableLiveData<Boolean> value) {
		// Registering the live data as local field 0 makes its later value changes arrive through
		// onFieldChange and set bit 1 again.
		updateLiveDataRegistration(0, value);
		visibleLiveData = value;
		synchronized (this) {
			mDirtyFlags |= 1;
		}
		notifyPropertyChanged(28);
		super.requestRebind();
	}

	@Override
	public final void setItemLiveData(MutableLiveData<ReaderPage> liveData) {
		// Registered as local field 1, so value changes set bit 2 through onChangeItem.
		updateLiveDataRegistration(1, liveData);
		itemLiveData = liveData;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@Override
	public final void setProgressLiveData(MutableLiveData<Float> progressLiveData) {
		// Only stores the value: there is no registration, no dirty bit and no rebind request, so
		// this call refreshes no view.
		this.progressLiveData = progressLiveData;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final boolean setVariable(int variableId, Object variable) {
		// Ids 25, 28 and 27 map to the item, the visible live data and the item live data; any
		// other id returns false.
		if (variableId == 25) {
			setItem((ReaderPage) variable);
		} else if (variableId == 28) {
			setVisibleLiveData((MutableLiveData<Boolean>) variable);
		} else if (variableId == 27) {
			setItemLiveData((MutableLiveData<ReaderPage>) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Maps local field ids to dirty bits: 0 to 1, 1 to 2, 2 to 4. Only a whole-value change,
		// fieldId 0, counts.
		switch (localFieldId) {
			case 0: {
				return onChangeIsSelected(fieldId);
			}
			case 1: {
				return onChangeItem(fieldId);
			}
			case 2: {
				return onChangeProgress(fieldId);
			}
		}
		return false;
	}

	private boolean onChangeIsSelected(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeItem(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeProgress(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		// Takes and clears the flags under the lock, so changes made during the bind are kept for
		// the next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ReaderPage item = this.item;
		LiveData<Boolean> visibleLiveData = this.visibleLiveData;
		LiveData<ReaderPage> itemLiveData = this.itemLiveData;

		boolean ifIsShow = false;
		Boolean visibleLiveDataGetValue = null;
		int visibleLiveDataGetValueR7VWidgetGONEVisibleR7 = 0;
		boolean itemLiveDataValueItemEqualsItem = false;
		Boolean ifIsShowInt44128 = null;
		ReaderPage itemLiveDataValue = null;
		Drawable getBackgroundDataBindingUtilGetDrawableContainerIsSelectedRDrawableShapeViewerGridSelectedBackgroundRDrawableShapeViewerGridNormalBackground = null;
		int containerSelectedViewVISIBLEViewGONE = 0;

		// Mask 27 is 1|2|8|16. Progress bit 4 is outside it, so a progress change alone updates no
		// view.
		if ((dirtyFlags & 27) != 0) {
			if (itemLiveData != null) {
				itemLiveDataValue = itemLiveData.getValue();
			}
			if (item != null) {
				// A null item leaves this false; a null itemLiveData compares item with null.
				itemLiveDataValueItemEqualsItem = item.equals(itemLiveDataValue);
			}
			if ((dirtyFlags & 27) != 0) {
				if (itemLiveDataValueItemEqualsItem) {
					// Bits 256 and 4096 make the next block, mask 4352 = 4096|256, read the
					// visibility value, so it is read only for a matching page.
					dirtyFlags |= 256L;
					dirtyFlags |= 4096L;
				} else {
					dirtyFlags |= 128L;
					dirtyFlags |= 2048L;
				}
			}
		}
		if ((dirtyFlags & 4352L) != 0) {
			if (visibleLiveData != null) {
				visibleLiveDataGetValue = visibleLiveData.getValue();
			}
			if ((dirtyFlags & 4096L) != 0) {
				// 1 when the visibility value is true, 0 when null or false.
				visibleLiveDataGetValueR7VWidgetGONEVisibleR7 = (visibleLiveDataGetValue == null ? false : visibleLiveDataGetValue.booleanValue()) ? 1 : 0;
			}
		}
		if ((dirtyFlags & 27) != 0) {
			// For a page that does not match, the show flag is forced false whatever the
			// visibility value is.
			ifIsShowInt44128 = itemLiveDataValueItemEqualsItem ? visibleLiveDataGetValue : Boolean.FALSE;
			if (!itemLiveDataValueItemEqualsItem) {
				// On the first pass the flags come from -1, so 4096 is already set and visibility
				// may be computed for a non-matching page; this reset keeps the selected flag at
				// 0.
				visibleLiveDataGetValueR7VWidgetGONEVisibleR7 = 0;
			}
			if ((dirtyFlags & 27) != 0) {
				if (visibleLiveDataGetValueR7VWidgetGONEVisibleR7 != 0) {
					dirtyFlags |= 1024L;
				} else {
					dirtyFlags |= 512L;
				}
			}
			// Unboxes with null treated as false, so an unset visibility value never shows the
			// page as selected.
			ifIsShow = ifIsShowInt44128 == null ? false : ifIsShowInt44128;
			if (visibleLiveDataGetValueR7VWidgetGONEVisibleR7 != 0) {
				// Uses the selected background when the flag is set and the normal one otherwise.
				// API 21 and up loads the drawable through the Context, older versions through
				// Resources.
				getBackgroundDataBindingUtilGetDrawableContainerIsSelectedRDrawableShapeViewerGridSelectedBackgroundRDrawableShapeViewerGridNormalBackground = Build.VERSION.SDK_INT >= 21
						? container.getContext().getDrawable(R.drawable.shape_viewer_grid_selected_background)
						: container.getResources().getDrawable(R.drawable.shape_viewer_grid_selected_background);
			} else {
				getBackgroundDataBindingUtilGetDrawableContainerIsSelectedRDrawableShapeViewerGridSelectedBackgroundRDrawableShapeViewerGridNormalBackground = Build.VERSION.SDK_INT >= 21
						? container.getContext().getDrawable(R.drawable.shape_viewer_grid_normal_background)
						: container.getResources().getDrawable(R.drawable.shape_viewer_grid_normal_background);
			}
			if ((dirtyFlags & 27) != 0) {
				if (ifIsShow) {
					dirtyFlags |= 64L;
				} else {
					dirtyFlags |= 32L;
				}
			}
			// Worked example: item A with itemLiveData holding A and visibility true gives the
			// selected background and an INVISIBLE thumbnail container. If itemLiveData holds B,
			// the result is the normal background and VISIBLE.
			containerSelectedViewVISIBLEViewGONE = ifIsShow ? View.INVISIBLE : View.VISIBLE;
		}
		if ((dirtyFlags & 27) != 0) {
			// setBackground exists from API 16; older versions set the same drawable with
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16) {
				this.container.setBackground(getBackgroundDataBindingUtilGetDrawableContainerIsSelectedRDrawableShapeViewerGridSelectedBackgroundRDrawableShapeViewerGridNormalBackground);
			} else {
				this.container.setBackgroundDrawable(getBackgroundDataBindingUtilGetDrawableContainerIsSelectedRDrawableShapeViewerGridSelectedBackgroundRDrawableShapeViewerGridNormalBackground);
			}
			this.mThumbnailContainer.setVisibility(containerSelectedViewVISIBLEViewGONE);
		}
	}
}
