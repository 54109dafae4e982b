/*
 * Abstract binding base that exposes one TextView, which the subclass supplies, to callers.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextBinding extends ViewDataBinding
{
    public final TextView text;
    
    protected TextBinding(final BindingComponent bindingComponent, final View view, final int localFieldCount, final TextView text) {
        // Registers zero observable fields, regardless of the count argument.
        super(bindingComponent, view, 0);
        this.text = text;
    }
}
