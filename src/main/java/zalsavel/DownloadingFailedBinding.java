/*
 * Binds a MoreViewModel to a DownloadingFailedView. The view model's error and chapterName live
 * values are observed as local fields 0 and 1, and their changes set bits in mDirtyFlags. The
 * setter and the field-change callbacks only mark bits and request a rebind. The view text changes
 * only in executeBindings, which takes and clears the bits under the instance lock.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadingFailedView;

public final class DownloadingFailedBinding extends ViewModelBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	private final DownloadingFailedView mDownloadingFailedView;
	/**
	 * Pending-work bits: 1 means the error value changed, 2 the chapter name changed, 4 the view
	 * model was replaced and 8 a full invalidation. Starting at -1 marks every bit dirty.
	 */
	private long mDirtyFlags = -1L;

	public DownloadingFailedBinding(DataBindingComponent bindingComponent, View view) {
		// Maps a single view slot, the root, with no includes and no id lookups; the resulting
		// array feeds the private constructor.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
	}

	private DownloadingFailedBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// The trailing 2 is the number of observable local fields, matching ids 0 and 1 used by
		// updateRegistration and onFieldChange.
		super(bindingComponent, view, 2);

		this.mDownloadingFailedView = (DownloadingFailedView) bindings[0];
		this.mDownloadingFailedView.setTag(null);

		// Stores this binding on the root view under the dataBinding tag before the first full
		// bind is scheduled.
		view.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs: bit 8 alone is enough, because both update masks, 13 and
			// 14, include it.
			mDirtyFlags = 8;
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
	public final void setViewModel(MoreViewModel value) {
		this.viewModel = value;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(23);
		super.requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// Only variable id 23 is accepted, as the view model; any other id returns false to report
		// it was not handled.
		if (variableId == 23) {
			setViewModel((MoreViewModel) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the error live value and 1 the chapter name. Each handler reacts only
		// to fieldId 0 and sets its own dirty bit.
		switch (localFieldId) {
			case 0: {
				return onChangeViewModelError(fieldId);
			}
			case 1: {
				return onChangeViewModelChapter(fieldId);
			}
		}
		return false;
	}

	private boolean onChangeViewModelError(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelChapter(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing under the lock means a change that arrives during the bind sets
			// fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		MoreViewModel viewModelModel = this.viewModel;
		LiveValue viewModelChapter = null;
		java.lang.String viewModel = null;
		java.lang.String viewModelModelGetChapterName = null;
		LiveValue viewModelError = null;

		if ((dirtyFlags & 15) != 0) {
			// Mask 13 is 1|4|8: the error changed, the model was replaced or everything was
			// invalidated. updateRegistration moves observation to the current error object, or to
			// none when the model is null.
			if ((dirtyFlags & 13) != 0) {
				viewModelError = viewModelModel != null ? viewModelModel.error : null;
				updateRegistration(0, viewModelError);
				if (viewModelError != null) {
					// This local, despite its name, receives the error text, and it is what
					// setTextError gets below.
					viewModelModelGetChapterName = (String) viewModelError.value;
				}
			}
			// Mask 14 is 2|4|8. For example, after setViewModel only bit 4 is set, so both 13 and
			// 14 match and both texts refresh.
			if ((dirtyFlags & 14) != 0) {
				viewModelChapter = viewModelModel != null ? viewModelModel.chapterName : null;
				updateRegistration(1, viewModelChapter);
				if (viewModelChapter != null) {
					viewModel = (String) viewModelChapter.value;
				}
			}
		}
		if ((dirtyFlags & 14) != 0) {
			// A null model or a null live value passes null text to the view.
			this.mDownloadingFailedView.setTextChapterName(viewModel);
		}
		if ((dirtyFlags & 13) != 0) {
			this.mDownloadingFailedView.setTextError(viewModelModelGetChapterName);
		}
	}
}
