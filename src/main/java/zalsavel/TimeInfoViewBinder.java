/*
 * Epoxy model that shows its text in a bottom info TextView, with a tinted time icon at the start.
 * setText stores the string, and bind copies it into the holder's view each time Epoxy binds. The
 * icon is loaded and tinted again on every bind, so the tint follows the current theme setting.
 * The holder gets its TextView through a delegate that looks up R.id.tvBottomInfo.
 */
package zalsavel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class TimeInfoViewBinder extends EpoxyModelWithHolder<TimeInfoViewBinder.TimeInfoViewHolder> {
    private String text;

    public static final class TimeInfoViewHolder extends BaseViewHolder {
        /**
         * The property reference passed to the tvBottomInfo delegate's getValue each time the view
         * is read.
         */
        static final KProperty[] PROPERTIES = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TimeInfoViewHolder.class), "tvBottomInfo", "getTvBottomInfo()Landroid/widget/TextView;"))};
        final ReadOnlyProperty tvBottomInfo = bind(R.id.tvBottomInfo);
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String str) {
        this.text = str;
    }

    private void bindHolder(TimeInfoViewHolder timeInfoViewHolder) {
        Intrinsics.checkParameterIsNotNull(timeInfoViewHolder, "holder");
        ((TextView) timeInfoViewHolder.tvBottomInfo.getValue(timeInfoViewHolder, TimeInfoViewHolder.PROPERTIES[0])).setText(this.text);
        Context context = ((TextView) timeInfoViewHolder.tvBottomInfo.getValue(timeInfoViewHolder, TimeInfoViewHolder.PROPERTIES[0])).getContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.v3_vector_ic_info_bottom_time);
        // With no drawable, the text is still set but no icon is shown. Otherwise the icon goes on
        // the start side, which is left in left-to-right layouts.
        if (drawable != null) {
            // mutate keeps the colour filter from reaching other users of the same drawable
            // resource. A theme value of 1 picks text_muted_dark. Any other value, including 0
            // when nothing is stored, picks text_muted_light.
            Drawable mutate = drawable.mutate();
            Intrinsics.checkExpressionValueIsNotNull(mutate, "newIcon");
            // Tint the icon to match the current app theme
            mutate.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, AppPreferences.getInt("app-theme-config-value", 0) == 1 ? R.color.text_muted_dark : R.color.text_muted_light), PorterDuff.Mode.SRC_IN));
            ((TextView) timeInfoViewHolder.tvBottomInfo.getValue(timeInfoViewHolder, TimeInfoViewHolder.PROPERTIES[0])).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    public final void bind(TimeInfoViewHolder timeInfoViewHolder) {
        bindHolder(timeInfoViewHolder);
    }
}
