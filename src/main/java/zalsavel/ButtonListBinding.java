/*
 * Abstract binding for a layout with an OverlayButton and a RecyclerView, which a subclass
 * constructor passes in and stores as final fields for callers to use directly.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.common_ui.component.OverlayButton;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final OverlayButton button;
    public final RecyclerView recyclerView;

    protected ButtonListBinding(BindingComponent bindingComponent, View root, int localFieldCount, OverlayButton button, RecyclerView recyclerView) {
        // The base gets zero local fields, whatever localFieldCount holds.
        super(bindingComponent, root, 0);
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
