/*
 * Standard row of the More list: binds a title, an optional tinted icon and an optional numeric
 * badge onto a MoreNormalBinding. The title resource and click listener live in the MoreItem base,
 * and this class adds the icon resource, its tint color and a mutable badge count. Equality and
 * hashing combine the base result with the badge count, so a changed count makes the item unequal
 * to its previous state.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class MoreNormalItem extends MoreItem {

    private final int iconRes;
    /**
     * Public and mutable so the count can be updated in place. It takes part in equals and
     * hashCode, and a value of zero or below hides the badge.
     */
    public int badgeCount;
    private final int iconColor;

    /**
     * Pass -1 as iconRes for a row with no icon. iconColor is a color int applied as a tint, not a
     * resource id.
     */
    public MoreNormalItem(int titleRes, int iconRes, int badgeCount, int iconColor, View.OnClickListener listener) {
        super(titleRes, listener);
        this.iconRes = iconRes;
        this.badgeCount = badgeCount;
        this.iconColor = iconColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof MoreNormalItem)) {
            return false;
        }

        // The icon resource and tint are not compared, so two items that differ only in those
        // count as equal when their base parts and badge match.
        return super.equals(other) && ((MoreNormalItem) other).badgeCount == badgeCount;
    }

    @Override
    public final int hashCode() {
        // Mixes the badge into the base hash to stay consistent with equals; for example, a base
        // hash of 7 with a badge of 3 gives 7 * 31 + 3 = 220.
        return (super.hashCode()) * 31 + badgeCount;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_more_normal;
    }

    @Override
    public final void bindItem(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        super.bindItem(binding);
        View view = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        Context context = view.getContext();
        if (binding instanceof MoreNormalBinding) {
            TextView textView = ((MoreNormalBinding) binding).moreIcon;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.moreIcon");
            // The view named moreIcon is a TextView that holds both the title text and the icon
            // drawable.
            textView.setText(context.getString(getTitleRes()));
            ((MoreNormalBinding) binding).moreIcon
                    .setOnClickListener(this.getClickListener());
            // A value of -1 means no icon. The else branch clears the drawables so a reused
            // binding does not keep an icon from an earlier item.
            if (iconRes != -1) {
                Drawable icon;
                Drawable drawable = ContextCompat.getDrawable(context, iconRes);
                if (drawable != null) {
                    // SRC_IN keeps the drawable's shape and alpha but replaces its colors with
                    // iconColor. If the drawable is missing, the row shows no icon.
                    drawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
                }
                icon = drawable;
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                Resources resources = context.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
                Configuration configuration = resources.getConfiguration();
                Intrinsics.checkExpressionValueIsNotNull(configuration, "context.resources.configuration");
                // In left-to-right layouts the icon goes on the left, and in any other direction
                // it goes on the right, so it stays at the start of the text.
                if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                    ((MoreNormalBinding) binding).moreIcon.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                } else {
                    ((MoreNormalBinding) binding).moreIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                }
            } else {
                ((MoreNormalBinding) binding).moreIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // A count of zero or less hides the badge with GONE, so the badge also takes no layout
            // space.
            if (badgeCount <= 0) {
                View badge = ((MoreNormalBinding) binding).moreBadge;
                Intrinsics.checkExpressionValueIsNotNull(badge, "binding.moreBadge");
                badge.setVisibility(View.GONE);
            } else {
                View badge = ((MoreNormalBinding) binding).moreBadge;
                Intrinsics.checkExpressionValueIsNotNull(badge, "binding.moreBadge");
                badge.setVisibility(View.VISIBLE);

                TextView badgeText = ((MoreNormalBinding) binding).moreBadge;
                Intrinsics.checkExpressionValueIsNotNull(badgeText, "binding.moreBadge");
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                Locale locale = Locale.getDefault();
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
                String format = "%d";
                // Formats with the default locale, so a count of 12 renders as 12 written in that
                // locale's digits.
                String countText = String.format(locale, format, Arrays.copyOf(new Object[]{badgeCount}, 1));
                Intrinsics.checkExpressionValueIsNotNull(countText, "java.lang.String.format(locale, format, *args)");
                badgeText.setText(countText);
            }
        }
    }
}
