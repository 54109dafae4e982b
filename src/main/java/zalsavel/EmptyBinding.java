/*
 * Abstract data-binding base for layouts that expose no views of their own; it always registers
 * zero observable local fields with the superclass.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyBinding extends ViewDataBinding
{
    protected EmptyBinding(final BindingComponent bindingComponent, final View view, final int localFieldCount) {
        super(bindingComponent, view, 0);
    }
}
