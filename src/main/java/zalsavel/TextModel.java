/*
 * Abstract Epoxy model that shows one string in the TextView with id tvContent; subclasses supply
 * the layout and must set the public text field before binding.
 */
package zalsavel;

import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class TextModel extends EpoxyModelWithHolder<TextModel.TextHolder> {
    /**
     * Has no default; it must be non-null by the time bind runs.
     */
    public String text;

    @Override
    public final void bind(TextHolder recyclerHolder) {
        bindText(recyclerHolder);
    }

    private void bindText(TextHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TextView view = (TextView) holder.tvContentView.getValue(holder, TextHolder.tvContentRef[0]);
        String text = this.text;
        // A null text throws UninitializedPropertyAccessException naming text, so the view is
        // never given null.
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
        }
        view.setText((CharSequence) text);
    }

    public static final class TextHolder extends BaseViewHolder {
        static final KProperty[] tvContentRef = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextHolder.class), "tvContent", "getTvContent()Landroid/widget/TextView;"))};
        /**
         * Resolves the TextView with id tvContent for bindText.
         */
        final ReadOnlyProperty tvContentView = new BaseViewHolder.LazyViewProperty<>(new FindViewByIdInitializer(R.id.tvContent));
    }
}
