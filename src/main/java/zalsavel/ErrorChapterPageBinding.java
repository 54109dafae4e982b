/*
 * Drives the opacity of an error-chapter page's root view from loading, page state and progress
 * LiveData plus a plain current-page value. Setters and LiveData callbacks record what changed as
 * bits in a dirty mask guarded by the object lock, then ask for a rebind. executeBindings consumes
 * the mask, picks a loading or idle branch, compares the current page with the page state, and
 * sets one alpha on the root. The ErrorView found by id is handed to ErrorViewBindingBase and left
 * alone here.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class ErrorChapterPageBinding extends ErrorViewBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds a single id, so ErrorView lands in slot 1 behind the root in slot 0, which is why
   * mapBindings is given a count of 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.error_view, 1);
  }

  // 0x1 loading, 0x2 page state, 0x4 progress, 0x8 current page state, 0x10 everything
  private long mDirtyFlags = -1L;
  // views
  private final com.zalsavel.mangarock.android.viewer.view.ErrorChapterPageView errorChapterView;

  public ErrorChapterPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ErrorChapterPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (com.zalsavel.mangarock.android.common_ui.component.ErrorView) bindings[1]
        );
    this.errorChapterView = (com.zalsavel.mangarock.android.viewer.view.ErrorChapterPageView) bindings[0];
    // Clears the root's layout tag once mapBindings has used it to find the view.
    this.errorChapterView.setTag(null);
    // Stores this binding on the root under the library's data binding tag id, so the binding can
    // be found from the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Only the 0x10 bit is set, which is enough to force one full computation on the first
        // pass.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any leftover bit, including the constructor's 0x10, means a bind is still due.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setCurrentPageState(ReaderPage CurrentPageState) {
    // Stored without updateRegistration because ReaderPage is a plain value; only this setter marks it
    // dirty.
    this.mCurrentPageState = CurrentPageState;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public final void setLoading(MutableLiveData<Boolean> Loading) {
    // Uses slot 0, which onFieldChange sends to onLoadingChanged; a later call replaces the
    // earlier LiveData registration.
    updateLiveDataRegistration(0, Loading);
    this.mLoading = Loading;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  @Override
  public final void setPageState(MutableLiveData<ReaderPage> PageState) {
    // Slot 1 pairs with onPageStateChanged, so swapping this number with another setter's would
    // mark the wrong bit.
    updateLiveDataRegistration(1, PageState);
    this.mPageState = PageState;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Override
  public final void setProgress(MutableLiveData<Float> Progress) {
    updateLiveDataRegistration(2, Progress);
    this.mProgress = Progress;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The page view sets the variables through the typed setters.
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Unknown slot numbers fall through to false and trigger no rebind.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged(fieldId);
      case 1 :
        return onPageStateChanged(fieldId);
      case 2 :
        return onProgressChanged(fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(int fieldId) {
    // Only field id 0, the whole-value change, counts; other ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onPageStateChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onProgressChanged(int fieldId) {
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
    synchronized(this) {
        // The mask is read and zeroed together under the lock, so bits set meanwhile survive for
        // the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean loadingValue = false;
    ReaderPage currentPageState = mCurrentPageState;
    float progressValue = 0;
    MutableLiveData<Boolean> loading = mLoading;
    MutableLiveData<ReaderPage> pageState = mPageState;
    boolean isCurrentPage = false;
    MutableLiveData<Float> progress = mProgress;

    if ((dirtyFlags & 0x1fL) != 0) {
        Boolean loadingBoxed = null;
        if (loading != null) {
            loadingBoxed = loading.getValue();
        }
        // Null LiveData or a null value both mean not loading, which selects the idle branch.
        loadingValue = loadingBoxed != null && loadingBoxed;

        // 0x100 selects the loading branch, 0x80 the idle branch
        if ((dirtyFlags & 0x1fL) != 0) {
            if (loadingValue) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
    }

    // Entered whenever any input changed, since exactly one of 0x100 and 0x80 was just set.
    if ((dirtyFlags & 0x180L) != 0) {
        ReaderPage pageStateValue = null;
        if (pageState != null) {
            pageStateValue = pageState.getValue();
        }

        if (currentPageState != null) {
            // Without a current page, isCurrentPage stays false and the alpha falls back to
            // progress.
            isCurrentPage = currentPageState.equals(pageStateValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (isCurrentPage) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (isCurrentPage) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
    }

    // 0x20 and 0x200 mark the branches that need the progress value
    if ((dirtyFlags & 0x220L) != 0) {
        Float progressBoxed = null;
        if (progress != null) {
            progressBoxed = progress.getValue();
        }
        // Skipped when the page is current, because both current-page branches use fixed values;
        // null progress is treated as 0.
        progressValue = progressBoxed == null ? 0.0F : progressBoxed.floatValue();
    }

    float loadingAlpha = 0;
    if ((dirtyFlags & 0x100L) != 0) {
        // While loading, the current page is fully transparent; any other page shows its progress
        // as opacity.
        loadingAlpha = isCurrentPage ? 0.0F : progressValue;
    }

    float idleAlpha = 0;
    if ((dirtyFlags & 0x80L) != 0) {
        // When idle, the current page is fully opaque; any other page uses progress, for example
        // 0.7 gives alpha 0.7.
        idleAlpha = isCurrentPage ? 1.0F : progressValue;
    }

    float alpha = 0;
    if ((dirtyFlags & 0x1fL) != 0) {
        alpha = loadingValue ? loadingAlpha : idleAlpha;
    }
    // With no dirty bits this leaves the view's alpha as it was; setAlpha exists from API 11.
    if ((dirtyFlags & 0x1fL) != 0 && android.os.Build.VERSION.SDK_INT >= 11) {
        this.errorChapterView.setAlpha(alpha);
    }
  }
}
