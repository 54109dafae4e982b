/*
 * Sets the opacity of an image page's root view from loading, page state and progress LiveData
 * together with a plain current-page value. Setters and LiveData observers never touch views
 * directly; they OR bits into a dirty mask under the object lock and request a rebind.
 * executeBindings takes and clears the mask, decides between loading and idle, checks whether this
 * is the current page, reads progress only when needed, and applies one alpha. The error
 * container, image view and progress bar found by id go to ImagePageBindingBase and are not bound
 * here.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class ImagePageBinding extends ImagePageBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Three ids fill slots 1 to 3 behind the root in slot 0, giving the count of 4 passed to
   * mapBindings; the progress bar id comes from another package's R class.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.error_page_container, 1);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.image_view, 2);
    sViewsWithIds.put(com.facebook.R.id.progress_bar, 3);
  }

  // 0x1 loading, 0x2 page state, 0x4 progress, 0x8 current page state, 0x10 everything
  private long mDirtyFlags = -1L;
  // views
  private final com.zalsavel.mangarock.android.viewer.view.ImagePageView imagePageView;

  public ImagePageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ImagePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (android.view.View) bindings[1]
        , (com.zalsavel.mangarock.android.viewer.interact.TouchImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        );
    // Slot 0 is always the root, cast to the page view type whose alpha executeBindings sets.
    this.imagePageView = (com.zalsavel.mangarock.android.viewer.view.ImagePageView) bindings[0];
    this.imagePageView.setTag(null);
    // Registers this binding on the root so the library can find it from the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Overwrites the initial mask with the 0x10 bit alone, which forces a full alpha
        // computation on the first bind.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 0x10 makes the next pass recompute the alpha from every input, whatever else
        // changed.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set; cleared only by executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setCurrentPageState(ReaderPage CurrentPageState) {
    // A plain value with no observer, so changes inside ReaderPage are seen only on the next rebind.
    this.mCurrentPageState = CurrentPageState;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public final void setLoading(MutableLiveData<Boolean> Loading) {
    // Registers at slot 0, the slot onFieldChange sends to onLoadingChanged; a new call moves the
    // observer off any earlier LiveData.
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
    // Slot 1 routes page state changes to bit 0x2; the slot must agree with the switch in
    // onFieldChange.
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
    // Slot 2 routes progress changes to bit 0x4 through onProgressChanged.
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
    // Slots not registered by the setters return false and cause no rebind.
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
    // Only field id 0, the whole-value change, marks progress dirty.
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
        // Reading and clearing together under the lock keeps any change made during this pass for
        // the next one.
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
        // Null LiveData or a null value count as false, which picks the idle branch (0x80).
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

    // Always runs when any input changed, because exactly one branch bit was set just above.
    if ((dirtyFlags & 0x180L) != 0) {
        ReaderPage pageStateValue = null;
        if (pageState != null) {
            pageStateValue = pageState.getValue();
        }

        if (currentPageState != null) {
            // isCurrentPage stays false when no current page was given, which routes both branches
            // to progress.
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
        // Read only on the non-current branches (0x20 or 0x200); null progress becomes 0.
        progressValue = progressBoxed == null ? 0.0F : progressBoxed.floatValue();
    }

    float loadingAlpha = 0;
    if ((dirtyFlags & 0x100L) != 0) {
        // Loading on the current page hides the view with alpha 0; loading elsewhere uses
        // progress, for example 0.25.
        loadingAlpha = isCurrentPage ? 0.0F : progressValue;
    }

    float idleAlpha = 0;
    if ((dirtyFlags & 0x80L) != 0) {
        // Idle on the current page shows the view fully at 1; idle elsewhere uses progress.
        idleAlpha = isCurrentPage ? 1.0F : progressValue;
    }

    float alpha = 0;
    if ((dirtyFlags & 0x1fL) != 0) {
        alpha = loadingValue ? loadingAlpha : idleAlpha;
    }
    // Nothing changes when the mask was empty; View.setAlpha is available from API 11.
    if ((dirtyFlags & 0x1fL) != 0 && android.os.Build.VERSION.SDK_INT >= 11) {
        this.imagePageView.setAlpha(alpha);
    }
  }
}
