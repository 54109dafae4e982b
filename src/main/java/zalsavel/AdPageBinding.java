/*
 * Binds an ad page's root view opacity to three LiveData inputs (loading, page state, progress)
 * and one plain current-page value. Typed setters and LiveData change callbacks only set bits in a
 * shared dirty mask under the object lock and request a rebind. executeBindings later takes and
 * clears that mask, works out a single alpha value and applies it to the root view. The two child
 * views found by id are passed to the base class and are not touched by the bindings here.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public final class AdPageBinding extends AdPageBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view ids to slots in the array that mapBindings fills. Slot 0 is the root view, so
   * the ids take slots 1 and 2 and the count passed to mapBindings is 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.ads_container, 1);
    sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.remove_ads, 2);
  }

  // 0x1 loading, 0x2 page state, 0x4 progress, 0x8 current page state, 0x10 everything
  private long mDirtyFlags = -1L;
  // views
  private final com.zalsavel.mangarock.android.viewer.view.AdPageView adPageView;

  public AdPageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private AdPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.adPageView = (com.zalsavel.mangarock.android.viewer.view.AdPageView) bindings[0];
    this.adPageView.setTag(null);
    // Tags the root with this binding so the data binding library can look the binding up from the
    // view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Replaces the mask with only the 0x10 full-refresh bit, so the first executeBindings
        // computes the alpha even if no setter is ever called.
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
        // Stays true from construction until the first executeBindings clears the mask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The page view sets the variables through the typed setters.
    return false;
  }

  @Override
  public final void setCurrentPageState(ReaderPage CurrentPageState) {
    // ReaderPage is not observable here; only this setter marks it dirty.
    this.mCurrentPageState = CurrentPageState;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public final void setLoading(MutableLiveData<Boolean> Loading) {
    // Slot 0 must match case 0 in onFieldChange; registering again moves the observer off any
    // previous LiveData onto the new one, or drops it for null.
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches on the slot number given at registration (0 loading, 1 page state, 2 progress);
    // returning true tells the library a rebind is needed.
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
    // Only field id 0, the whole-value change, marks the loading bit; any other id returns false
    // and schedules nothing.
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
        // Copying and resetting in one locked step means a change arriving during the bind sets
        // fresh bits for a later pass instead of being lost.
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
        // A null LiveData and a null value both count as not loading.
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

    // This block always runs when any input bit was dirty, because the step above always sets
    // 0x100 or 0x80.
    if ((dirtyFlags & 0x180L) != 0) {
        ReaderPage pageStateValue = null;
        if (pageState != null) {
            pageStateValue = pageState.getValue();
        }

        if (currentPageState != null) {
            // With no current page set, isCurrentPage stays false, which sends both branches to
            // the progress value.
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
        // Progress is read only when the page is not the current one, because the current-page
        // branches use constants; a missing value becomes 0.
        progressValue = progressBoxed == null ? 0.0F : progressBoxed.floatValue();
    }

    float loadingAlpha = 0;
    if ((dirtyFlags & 0x100L) != 0) {
        loadingAlpha = isCurrentPage ? 0.0F : progressValue;
    }

    float idleAlpha = 0;
    if ((dirtyFlags & 0x80L) != 0) {
        idleAlpha = isCurrentPage ? 1.0F : progressValue;
    }

    float alpha = 0;
    if ((dirtyFlags & 0x1fL) != 0) {
        // Example: loading with the current page gives 0; idle with the current page gives 1; on
        // any other page with progress 0.4, either state gives 0.4.
        alpha = loadingValue ? loadingAlpha : idleAlpha;
    }
    // An empty mask leaves the view's alpha unchanged; View.setAlpha needs API 11.
    if ((dirtyFlags & 0x1fL) != 0 && android.os.Build.VERSION.SDK_INT >= 11) {
        this.adPageView.setAlpha(alpha);
    }
  }
}
