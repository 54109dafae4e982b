/*
 * Base data-binding class holding a toolbar and its container frame, each set once by a subclass
 * constructor.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseToolbarBinding extends ViewDataBinding {
    // views
    public final FrameLayout container;
    public final Toolbar toolbar;

    protected BaseToolbarBinding(BindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout container
            , Toolbar toolbar
    ) {
        // The localFieldCount argument is ignored and 0 is always passed, so no observable fields
        // are tracked.
        super(bindingComponent, root, 0);
        this.container = container;
        this.toolbar = toolbar;
    }
}
