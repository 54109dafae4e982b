/*
 * Abstract binding that exposes an image view and its text label, both located and passed in by
 * the subclass.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageTextBinding extends ViewDataBinding
{
    public final ImageView image;
    public final AppCompatTextView label;
    
    protected ImageTextBinding(final BindingComponent bindingComponent, final View view, final int localFieldCount, final ImageView image, final AppCompatTextView label) {
        // Zero observable local fields are registered, whatever count is passed.
        super(bindingComponent, view, 0);
        this.image = image;
        this.label = label;
    }
}
