/*
 * Abstract binding for a row with title, subtitle and right-hand texts and left and right icons
 * inside a container. It holds two variables, enabled and clickListener, whose abstract setters a
 * subclass implements to update the container.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ItemRowBinding extends ViewDataBinding {

    /**
     * Boxed, so it can be null; ItemRowBindingImpl treats null as false.
     */
    protected Boolean enabled;
    public final View iconRight;

    protected View.OnClickListener clickListener;
    public final View leftIcon;
    public final LinearLayout container;
    public final AppCompatTextView tvRight;
    public final AppCompatTextView tvSubTitle;
    public final AppCompatTextView tvTitle;

    /**
     * super gets 0 local fields, whatever localFieldCount holds.
     */
    protected ItemRowBinding(BindingComponent bindingComponent, View root, int localFieldCount, View iconRight,  View leftIcon,  LinearLayout container,  AppCompatTextView tvRight,  AppCompatTextView tvSubTitle,  AppCompatTextView tvTitle) {
        super(bindingComponent, root, 0);
        this.iconRight = iconRight;
        this.leftIcon = leftIcon;
        this.container = container;
        this.tvRight = tvRight;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
