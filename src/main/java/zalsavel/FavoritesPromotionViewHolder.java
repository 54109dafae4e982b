/*
 * Favorites variant of the small promotion prompt. The base class binds the button state, label
 * and title, and this class then replaces the description with a string formatted with the coupon
 * duration in months. Its button opens the promotion screen, and the nested factory builds this
 * holder for the inflated prompt layout.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class FavoritesPromotionViewHolder extends PromotionPromptViewHolder {
  @Override
  public final void bind(Object value) {
    // The value must be a PromotionPromptModel, or the cast throws.
    bindModel((PromotionPromptModel) value);
  }

  @Override
  public final void bindModel(PromotionPromptModel model) {
    // The base binding runs first and does not touch the description, so the text set below stays.
    super.bindModel(model);
    Context context = this.getDescriptionView().getContext();
    TextView descriptionView = this.getDescriptionView();
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String descText = context.getString(R.string.promotion_prompt_favorite_description);
    Intrinsics.checkExpressionValueIsNotNull(descText, "context.getString(R.stri…mpt_favorite_description)");
    Object[] objArr = new Object[1];
    PromotionCoupon durationInMonths = PromotionCoupon.INSTANCE;
    objArr[0] = PromotionCoupon.getDurationInMonths();
    // Formats with exactly one argument, the duration; the resource string supplies the
    // placeholder.
    String descText2 = String.format(descText, Arrays.copyOf(objArr, 1));
    Intrinsics.checkExpressionValueIsNotNull(descText2, "java.lang.String.format(format, *args)");
    descriptionView.setText(descText2);
  }

  public FavoritesPromotionViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    this.getCheckItOutButton()
        .setOnClickListener(OpenPromotionClickListener.instance);
  }

  public static final class FavoritesPromotionFactory
      extends PromotionPromptViewHolder.PromotionPromptFactory {
    @Override
    public final PromotionPromptViewHolder createViewHolder(View itemView) {
      Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      return (PromotionPromptViewHolder) new FavoritesPromotionViewHolder(itemView);
    }
  }
}
