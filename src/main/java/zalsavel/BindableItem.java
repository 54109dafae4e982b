package zalsavel;

import android.databinding.ViewDataBinding;

/**
 * getLayoutId also serves as the adapter's view type, so equal ids share holders.
 */
public abstract class BindableItem {
  /**
   * Binds the item to the view.
   *
   * @param binder data binding for the item's root view
   * @param component bindable component
   */
  public abstract void bind(ViewDataBinding binder, FragmentHolderImpl component);

  /**
   * @return the layout resource for the item
   */
  public abstract int getLayoutId();
}
