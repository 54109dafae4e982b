/*
 * Base data-binding class holding a content layout and two text views, each assigned once by a
 * subclass constructor and exposed as a public final field.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseContentBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final TextView privacyPolicy;
    public final TextView termsOfService;

    protected BaseContentBinding(BindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout contentLayout
            , TextView privacyPolicy
            , TextView termsOfService
    ) {
        // The localFieldCount argument is ignored and 0 is always passed, so this base class
        // tracks no observable fields.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.privacyPolicy = privacyPolicy;
        this.termsOfService = termsOfService;
    }
}
