/*
 * Holds the ErrorView child and the four bound inputs that the concrete error-chapter binding
 * stores in its setters and reads in executeBindings; the abstract setters are the way callers
 * supply them.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

public abstract class ErrorViewBindingBase extends ViewDataBinding {
  public final ErrorView errorView;

  protected MutableLiveData<Boolean> mLoading;

  protected MutableLiveData<ReaderPage> mPageState;

  protected ReaderPage mCurrentPageState;

  protected MutableLiveData<Float> mProgress;

  protected ErrorViewBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ErrorView errorView) {
    // Passes a fixed 3 as the number of observed slots, matching the loading, page state and
    // progress registrations at slots 0 to 2.
    super(bindingComponent, root, 3);
    this.errorView = errorView;
  }

  public abstract void setProgress(MutableLiveData<Float> progress);

  public abstract void setLoading(MutableLiveData<Boolean> loading);

  public abstract void setPageState(MutableLiveData<ReaderPage> pageState);

  public abstract void setCurrentPageState(ReaderPage currentPageState);
}
