/*
 * Abstract binding with one AppCompatTextView, messageSync, stored from the subclass constructor;
 * super receives 0 local fields.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class MessageSyncTextBinding extends ViewDataBinding {

    public final AppCompatTextView messageSync;

    protected MessageSyncTextBinding(BindingComponent bindingComponent, View root, int localFieldCount, AppCompatTextView messageSync) {
        super(bindingComponent, root, 0);
        this.messageSync = messageSync;
    }
}
