/*
 * Declares a TextView root and a StringHolderContainer slot. The subclass supplies setViewModel,
 * getViewModel returns the field, and the base class tracks one observed field.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class StringTextBinding extends ViewDataBinding {
  public final TextView textView;

  protected StringHolderContainer viewModel;

  protected StringTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView textView) {
    super(bindingComponent, root, 1);
    this.textView = textView;
  }

  public abstract void setViewModel(StringHolderContainer viewModel);

  public final StringHolderContainer getViewModel() {
    return viewModel;
  }
}
