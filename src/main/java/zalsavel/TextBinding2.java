/*
 * Abstract binding whose layout is a single TextView, stored as textView; super is given 0 local
 * fields.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextBinding2 extends ViewDataBinding {

    public final TextView textView;

    protected TextBinding2(BindingComponent bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
