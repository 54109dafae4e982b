/*
 * Declares the child views and bound values of a reader page layout: eight inputs, six held as
 * LiveData and two as plain values, each with an abstract setter for a concrete binding to
 * implement. Only the page index LiveData can be read back, through its getter.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ReaderPageBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final ImageView pageImage;

  public final ImageView errorImage;

  public final ProgressBar loadingBar;

  public final TextView statusText;

  protected MutableLiveData<Boolean> mLoading;

  protected ReaderPage mCurrentPageState;

  protected Integer mPageNumber;

  protected MutableLiveData<Boolean> mVisible;

  protected MutableLiveData<Drawable> mImage;

  protected MutableLiveData<Float> mProgress;

  protected MutableLiveData<Integer> mPageIndex;

  protected MutableLiveData<ReaderPage> mPageStateLive;

  protected ReaderPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RelativeLayout container, ImageView pageImage, ImageView errorImage, ProgressBar loadingBar,
      TextView statusText) {
    // The fixed 6 passed to the superclass equals the number of LiveData fields declared in this
    // class.
    super(bindingComponent, root, 6);
    this.container = container;
    this.pageImage = pageImage;
    this.errorImage = errorImage;
    this.loadingBar = loadingBar;
    this.statusText = statusText;
  }

  /**
   * Returns the stored page index LiveData unchanged, or null while it has not been assigned.
   */
  public final MutableLiveData<Integer> getPageIndex() {
    return mPageIndex;
  }

  public abstract void setPageIndex(MutableLiveData<Integer> pageIndex);

  public abstract void setLoading(MutableLiveData<Boolean> loading);

  public abstract void setPageState(MutableLiveData<ReaderPage> pageState);

  public abstract void setVisible(MutableLiveData<Boolean> visible);

  public abstract void setCurrentPageState(ReaderPage currentPageState);

  public abstract void setProgress(MutableLiveData<Float> progress);

  public abstract void setPageNumber(Integer pageNumber);

  public abstract void setImage(MutableLiveData<Drawable> image);
}
