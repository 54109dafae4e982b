/*
 * Base view holder for the small promotion prompt. The constructor finds the prompt's five views,
 * picks the data-sync icon for the current theme and disables the button when the countdown
 * expires. bindModel sets the button state, the button label and the title from PromotionCoupon.
 * The nested factory inflates the layout and lets each subclass build its own holder, and
 * subclasses add their own description text and click handling.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;
import com.zalsavel.mangarock.android.titan.R;
import kotlin.jvm.internal.Intrinsics;

public abstract class PromotionPromptViewHolder extends ItemViewHolder {
  final Button checkItOutButton;
  private final PromotionCountdownTextView countdownView;
  private final ImageView dataSyncIcon;
  private final TextView descriptionView;
  private final TextView titleView;

  @Override
  public void bind(Object value) {
    // Casts to PromotionPromptModel; any other value throws ClassCastException.
    bindModel((PromotionPromptModel) value);
  }

  protected final Button getCheckItOutButton() {
    return this.checkItOutButton;
  }

  protected final TextView getDescriptionView() {
    return this.descriptionView;
  }

  public void bindModel(PromotionPromptModel model) {
    Button button = this.checkItOutButton;
    PromotionCoupon durationInMonths = PromotionCoupon.INSTANCE;
    // Enabled only while the coupon has time left, so a remaining time of 0 or less disables it.
    // The expiry listener set in the constructor disables it again if the time runs out after
    // binding.
    button.setEnabled(PromotionCoupon.getRemainingMillis() > 0L);
    TextView textView = this.checkItOutButton;
    PromotionCoupon durationInMonths2 = PromotionCoupon.INSTANCE;
    textView.setText(PromotionCoupon.getCtaLabel());
    TextView textView2 = this.titleView;
    PromotionCoupon durationInMonths3 = PromotionCoupon.INSTANCE;
    // The model is not read here; every value comes from PromotionCoupon.
    textView2.setText(
        PromotionCoupon.getPromptText(PromotionCoupon.PromptType.SMALL_PROMPT, PromotionCoupon.TextType.HEADER_TEXT));
  }

  public PromotionPromptViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkParameterIsNotNull(itemView, "itemView");
    // Each lookup throws through the Kotlin null check if the layout lacks the id, so the layout
    // must contain all five views.
    View findViewById = itemView.findViewById(R.id.btnCheckItOut);
    Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.btnCheckItOut)");
    this.checkItOutButton = (Button) findViewById;
    View findViewById2 = itemView.findViewById(R.id.tvPromotionDescription);
    Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.tvPromotionDescription)");
    this.descriptionView = (TextView) findViewById2;
    View findViewById3 = itemView.findViewById(R.id.tvTitle);
    Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.id.tvTitle)");
    this.titleView = (TextView) findViewById3;
    View findViewById4 = itemView.findViewById(R.id.imgDataSync);
    Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.id.imgDataSync)");
    this.dataSyncIcon = (ImageView) findViewById4;
    View findViewById5 = itemView.findViewById(R.id.tvPromotionCountdown);
    Intrinsics.checkExpressionValueIsNotNull(findViewById5,
        "itemView.findViewById(R.id.tvPromotionCountdown)");
    this.countdownView = (PromotionCountdownTextView) findViewById5;
    // A stored theme value of 1 selects the dark icon; any other value, including the default 0
    // when unset, selects the light one.
    this.dataSyncIcon.setImageResource((AppPreferences.getInt("app-theme-config-value", 0) == 1) ?
        com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_data_sync_dark :
        com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_data_sync_light);
    // Disabling on expiry stops the button from staying enabled after the countdown ends while the
    // prompt is on screen.
    this.countdownView.setListener(new PromotionCountdownTextView.ExpiryListener() {
      @Override
      public final void onExpired() {
        PromotionPromptViewHolder.this.checkItOutButton.setEnabled(false);
      }
    });
  }

  public static final class PromotionPromptModel extends DownloadTarget {
    public PromotionPromptModel() {
      super(true, 6, null);
    }
  }

  public static abstract class PromotionPromptFactory extends SectionHeaderItemBase {
    public PromotionPromptFactory() {
      super(0);
      // Reads display density through the application context, so Injector's context component
      // must already be set up.
      Context appContext = Injector.instance.contextComponent.appContext();
      Intrinsics.checkExpressionValueIsNotNull(appContext, "Injector.getContextComponent().appContext()");
      Resources resources = appContext.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "Injector.getContextCompo…().appContext().resources");
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      // Density is multiplied by 160 before converting to whole pixels. For example, 2.75 gives
      // 440 px, and a density of 0.75 gives 120.
      itemSize = (int) (displayMetrics.density * 160);
    }

    @Override
    public final ItemViewHolder createViewHolder(Context context, ViewGroup parent) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(context)
          .inflate(com.zalsavel.mangarock.android.app.R.layout.v3_view_promotion_prompt_small, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      return (ItemViewHolder) createViewHolder(view);
    }

    /**
     * Implemented by each prompt type to build its own holder for the inflated view.
     */
    public abstract PromotionPromptViewHolder createViewHolder(View itemView);
  }
}
