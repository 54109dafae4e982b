/*
 * Abstract binding base for a card with a sync icon and a status text. The concrete subclass
 * supplies all three views, including the CardView root, from its mapped view array.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

public abstract class CardBinding extends ViewDataBinding {

    public final android.view.View syncIcon;
    public final AppCompatTextView syncStatus;
    public final android.support.v7.widget.CardView card;

    protected CardBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , View syncIcon
        , AppCompatTextView syncStatus
        , android.support.v7.widget.CardView card
    ) {
        super(bindingComponent, root, 0);
        this.syncIcon = syncIcon;
        this.syncStatus = syncStatus;
        this.card = card;
    }
}
