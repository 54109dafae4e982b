/*
 * Holds the three child views found by id (error container, zoomable image view, progress bar) and
 * the four bound inputs that the concrete image-page binding writes in its setters and reads when
 * binding; the abstract setters are how callers supply those inputs.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.viewer.interact.TouchImageView;

public abstract class ImagePageBindingBase extends ViewDataBinding {
  public final View errorPageContainer;

  public final TouchImageView imageView;

  public final ProgressBar progressBar;

  protected MutableLiveData<Boolean> mLoading;

  protected ReaderPage mCurrentPageState;

  protected MutableLiveData<ReaderPage> mPageState;

  protected MutableLiveData<Float> mProgress;

  protected ImagePageBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View errorPageContainer, TouchImageView imageView,
      ProgressBar progressBar) {
    // A fixed 3 observed slots is passed on, matching the loading, page state and progress
    // LiveData registrations at slots 0 to 2.
    super(bindingComponent, root, 3);
    this.errorPageContainer = errorPageContainer;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  public abstract void setCurrentPageState(ReaderPage currentPageState);

  public abstract void setPageState(MutableLiveData<ReaderPage> pageState);

  public abstract void setProgress(MutableLiveData<Float> progress);

  public abstract void setLoading(MutableLiveData<Boolean> loading);
}
