/*
 * Abstract binding holding a single AppCompatTextView named messageSync, passed in by a subclass;
 * the base is given 0 local fields.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class MessageSyncLabelBinding extends ViewDataBinding {

    public final AppCompatTextView messageSync;

    protected MessageSyncLabelBinding(BindingComponent bindingComponent, View root, int localFieldCount, AppCompatTextView messageSync) {
        super(bindingComponent, root, 0);
        this.messageSync = messageSync;
    }
}
