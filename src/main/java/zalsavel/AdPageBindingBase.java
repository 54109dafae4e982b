package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base of the ad page binding (photoviewer_ads_page): the container the ad is shown in, the
 * remove-ads text, and the page's fade variables (loading, page state, current page, progress).
 */
public abstract class AdPageBindingBase extends ViewDataBinding {
  public final FrameLayout adsContainer;

  public final TextView removeAds;

  protected MutableLiveData<Boolean> mLoading;

  protected MutableLiveData<ReaderPage> mPageState;

  protected ReaderPage mCurrentPageState;

  protected MutableLiveData<Float> mProgress;

  protected AdPageBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, FrameLayout adsContainer, TextView removeAds) {
    super(bindingComponent, root, localFieldCount);
    this.adsContainer = adsContainer;
    this.removeAds = removeAds;
  }

  public abstract void setProgress(MutableLiveData<Float> progress);

  public abstract void setLoading(MutableLiveData<Boolean> loading);

  public abstract void setPageState(MutableLiveData<ReaderPage> pageState);

  public abstract void setCurrentPageState(ReaderPage currentPageState);
}
