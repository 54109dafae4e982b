/*
 * Declares a TextView root and a DownloadItemsHolder slot for a subclass to fill through
 * setViewModel. getViewModel returns the stored field, and the base class tracks one observed
 * field.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ViewModelTextBinding extends ViewDataBinding {
  public final TextView textView;

  protected DownloadItemsHolder viewModel;

  protected ViewModelTextBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView textView) {
    super(bindingComponent, root, 1);
    this.textView = textView;
  }

  public abstract void setViewModel(DownloadItemsHolder viewModel);

  public final DownloadItemsHolder getViewModel() {
    return viewModel;
  }
}
