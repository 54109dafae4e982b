/*
 * Abstract data-binding base for a card layout. It holds final references to five views of the
 * inflated layout, set once by a subclass constructor from its mapped view array.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BackgroundCardBinding extends ViewDataBinding {

    public final View backgroundView;
    public final FrameLayout bottomDescription;
    public final View dividerView;
    public final View image;
    public final AppCompatTextView subTitle;

    protected BackgroundCardBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , View backgroundView
        , FrameLayout bottomDescription
        , View dividerView
        , View image
        , AppCompatTextView subTitle
    ) {
        // Zero observed local fields is passed to the superclass whatever localFieldCount says, so
        // no field observers are registered for this layout.
        super(bindingComponent, root, 0);
        this.backgroundView = backgroundView;
        this.bottomDescription = bottomDescription;
        this.dividerView = dividerView;
        this.image = image;
        this.subTitle = subTitle;
    }
}
