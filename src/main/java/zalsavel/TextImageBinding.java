/*
 * Holds four views of a text-and-image layout as public final fields, set once from the
 * constructor arguments. The base class is given zero observed fields, and the binding has no
 * variables.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TextImageBinding extends ViewDataBinding {
  public final TextView label;

  public final TextView subtitle;

  public final ImageView icon;

  public final TextView caption;

  protected TextImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView label, TextView subtitle, ImageView icon, TextView caption) {
    super(bindingComponent, root, 0);
    this.label = label;
    this.subtitle = subtitle;
    this.icon = icon;
    this.caption = caption;
  }
}
