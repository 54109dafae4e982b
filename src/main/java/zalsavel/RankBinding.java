/*
 * Abstract binding base for a rank item. It keeps five view references, a divider plus rank and
 * reads containers each with a number text, assigned once by a subclass constructor.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class RankBinding extends ViewDataBinding {

    public final View divider;
    public final LinearLayout rankContainer;
    public final TextView rankNumber;
    public final LinearLayout readsContainer;
    public final TextView readsNumber;

    protected RankBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , View divider
        , LinearLayout rankContainer
        , TextView rankNumber
        , LinearLayout readsContainer
        , TextView readsNumber
    ) {
        // Zero local fields: nothing in this layout is observed for changes.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.rankContainer = rankContainer;
        this.rankNumber = rankNumber;
        this.readsContainer = readsContainer;
        this.readsNumber = readsNumber;
    }
}
