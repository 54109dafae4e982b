/*
 * Holds the SortHeader root and a protected DownloadStateHolder slot. setViewModel is abstract,
 * getViewModel returns the field, and the base class is told to track one observed field.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.SortHeader;

public abstract class SortHeaderBinding extends ViewDataBinding {
  public final SortHeader sortHeader;

  protected DownloadStateHolder viewModel;

  protected SortHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      SortHeader sortHeader) {
    super(bindingComponent, root, 1);
    this.sortHeader = sortHeader;
  }

  public abstract void setViewModel(DownloadStateHolder viewModel);

  public final DownloadStateHolder getViewModel() {
    return viewModel;
  }
}
