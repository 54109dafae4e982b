/*
 * Epoxy model for a view-all row whose holder finds its button and label through view-id
 * delegates. bind copies the model's text and click listener onto those views. Both values are
 * stored by the setters and read only when bind runs, so later changes take effect at the next
 * bind.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ViewAllEpoxyModel extends EpoxyModelWithHolder<ViewAllEpoxyModel.ViewAllHolder> {

    public static final class ViewAllHolder extends BaseViewHolder {
        /**
         * Property descriptors for the two delegates: index 0 is btnViewAll and index 1 is
         * btnViewAllText, and bindHolder relies on that order.
         */
        static final KProperty[] PROPERTIES;

        final ReadOnlyProperty btnViewAll$delegate;
        final ReadOnlyProperty btnViewAllText$delegate;

        static {
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewAllHolder.class), "btnViewAll", "getBtnViewAll()Landroid/view/View;");
            KProperty btnViewAllProperty = (KProperty) Reflection.property1(reference);
            reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ViewAllHolder.class), "btnViewAllText", "getBtnViewAllText()Landroid/widget/TextView;");
            PROPERTIES = new KProperty[]{btnViewAllProperty, (KProperty) Reflection.property1(reference)};
        }

        public ViewAllHolder() {
            // Views are resolved by id through these delegates when read; the constructor itself
            // looks nothing up.
            this.btnViewAll$delegate = (ReadOnlyProperty) (new LazyViewProperty<>((ViewFinder) (new FindViewByIdInitializer(R.id.btnViewAll))));
            this.btnViewAllText$delegate = (ReadOnlyProperty) (new LazyViewProperty<>((ViewFinder) (new FindViewByIdInitializer(R.id.btnViewAllText))));
        }
    }
    private View.OnClickListener clickListener;
    private String viewAllText;

    @Override
    public final void bind(ViewAllHolder holder) {
        this.bindHolder((ViewAllHolder) holder);
    }

    public final void setViewAllText(String viewAllText) {
        this.viewAllText = viewAllText;
    }

    public final String getViewAllText() {
        return this.viewAllText;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * A null text is passed to setText unchanged, and a null click listener clears any earlier
     * listener on the button.
     */
    private void bindHolder(ViewAllEpoxyModel.ViewAllHolder holder) {
        ((TextView) holder.btnViewAllText$delegate.getValue(holder, ViewAllEpoxyModel.ViewAllHolder.PROPERTIES[1])).setText(this.viewAllText);
        ((View) holder.btnViewAll$delegate.getValue(holder, ViewAllEpoxyModel.ViewAllHolder.PROPERTIES[0])).setOnClickListener(this.clickListener);
    }
}
