/*
 * Abstract binding for the More screen layout. It holds the header texts, the avatar, the list,
 * the footer button and the dividers, plus the binding of an included text layout. Subclasses find
 * these views and pass them in.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

public abstract class MoreScreenBinding extends ViewDataBinding
{
    public final View bottomDivider;
    public final ExtraAvatar avatar;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final LinearLayout footer;
    public final Button button;
    public final TextBinding2 contentBinding;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View topDivider;
    
    protected MoreScreenBinding(final BindingComponent bindingComponent, final View view, final int localFieldCount, final View topDivider, final View bottomDivider, final ExtraAvatar avatar, final ConstraintLayout container, final RecyclerView recyclerView, final LinearLayout footer, final Button button, final TextBinding2 contentBinding, final LinearLayout headerLayout, final TextView titleText, final TextView subtitleText) {
        // One observable local field is registered, whatever count the caller passes.
        super(bindingComponent, view, 1);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.avatar = avatar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.button = button;
        this.contentBinding = contentBinding;
        // Links the included layout's binding to this one, so its pending rebinds run as part of
        // this binding's pass instead of being scheduled on their own.
        this.setContainedBinding(contentBinding);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
