/*
 * Abstract binding base for a larger card with a constraint container, a content area,
 * speed-related views and two sub-texts. It only stores the twelve view references handed in by a
 * subclass, which picks each one from the array that mapBindings builds from the layout.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class ConstraintCardBinding extends ViewDataBinding {

    public final View backgroundView;
    public final FrameLayout bottomDescription;
    public final ConstraintLayout container;
    public final LinearLayout content;
    public final View divider;
    public final AppCompatTextView fasterText;
    public final FrameLayout fasterSpeed;
    public final AppCompatTextView firstSubText;
    public final View image;
    public final View lowSpeed;
    public final AppCompatTextView secondSubText;
    public final AppCompatTextView subTitle;

    /**
     * Views are passed by position, so the argument order must match the order the subclass uses.
     * Swapping two arguments of the same type, such as two AppCompatTextView, compiles but binds
     * the wrong view.
     */
    protected ConstraintCardBinding(BindingComponent bindingComponent, View root, int localFieldCount
        , View backgroundView
        , FrameLayout bottomDescription
        , ConstraintLayout container
        , LinearLayout content
        , View divider
        , AppCompatTextView fasterText
        , FrameLayout fasterSpeed
        , AppCompatTextView firstSubText
        , View image
        , View lowSpeed
        , AppCompatTextView secondSubText
        , AppCompatTextView subTitle
    ) {
        // Passes 0 observed fields to the superclass, so this base needs no field-change handling
        // and subclasses can return false from onFieldChange.
        super(bindingComponent, root, 0);
        this.backgroundView = backgroundView;
        this.bottomDescription = bottomDescription;
        this.container = container;
        this.content = content;
        this.divider = divider;
        this.fasterText = fasterText;
        this.fasterSpeed = fasterSpeed;
        this.firstSubText = firstSubText;
        this.image = image;
        this.lowSpeed = lowSpeed;
        this.secondSubText = secondSubText;
        this.subTitle = subTitle;
    }
}
