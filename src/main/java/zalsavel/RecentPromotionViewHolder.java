/*
 * Promotion prompt row for the recent-promotion case. The constructor wires the check-it-out
 * button to open the subscription promotion screen from whichever activity hosts the view.
 * bindModel fills the description with a localized template formatted with the coupon's duration
 * in months. The nested factory builds these holders from inflated item views.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class RecentPromotionViewHolder extends PromotionPromptViewHolder {

    public static final class RecentPromotionViewHolderFactory extends PromotionPromptFactory {

        @Override
        public final PromotionPromptViewHolder createViewHolder(View itemView) {
            // A null itemView fails with a Kotlin null-check exception before any holder is built.
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            return new RecentPromotionViewHolder(itemView);
        }
    }

    @Override
    public final void bind(Object model) {
        // The untyped bind entry point casts to PromotionPromptModel, so any other model type
        // throws ClassCastException.
        bindModel((PromotionPromptModel) model);
    }

    @Override
    public final void bindModel(PromotionPromptModel data) {
        // Runs the base binding first, and only then replaces the description text below.
        super.bindModel(data);
        Context context = getDescriptionView().getContext();
        TextView descriptionView = getDescriptionView();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String string = context.getString(R.string.promotion_prompt_recent_description);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.stri…rompt_recent_description)");
        Object[] args = new Object[1];
        PromotionCoupon promotionCoupon = PromotionCoupon.INSTANCE;
        args[0] = PromotionCoupon.getDurationInMonths();
        // The template gets exactly one argument, the coupon duration in months, so it needs one
        // matching placeholder. No Locale is passed, so the default locale decides the number
        // format.
        String format = String.format(string, Arrays.copyOf(args, 1));
        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        descriptionView.setText(format);
    }

    public RecentPromotionViewHolder(View view) {
        super(view);
        getCheckItOutButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Looks up the hosting activity from the clicked view's context; if none is found,
                // the click does nothing.
                Activity findActivity = DeviceUtils.findActivity(it.getContext());
                if (findActivity != null) {
                    // Opens the promotion screen with the source tag "recent" and the DETAIL_SYNC
                    // prompt type; the other values are passed as given.
                    SubscribePromotionActivity.launcher.launch(findActivity, "recent", false, PromotionCoupon.PromptType.DETAIL_SYNC, 100.0f, 100, 0);
                }
            }
        });
    }

}
