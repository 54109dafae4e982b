/*
 * Landing-page item that shows the become-a-member summary. It fills a summary binding with a
 * title and description and turns taps on its rows into subscription actions. LandingPageItem.bind
 * calls bindContent first and then reads the three view getters here to run its fade-in, so the
 * binding has to be stored before those getters are used.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class BecomeMemberItem extends LandingPageItem {
  final SubscriptionActionListener listener;
  private DetailSummaryBinding binding;

  public BecomeMemberItem(int titleRes, int descriptionRes, OnViewClickListener callback,
      SubscriptionActionListener listener, boolean callbackFired) {
    // The fixed become-a-member strings are passed up, so getTitleRes and getDescriptionRes return
    // these whatever the first two parameters hold.
    super(R.string.subscription_landing_page_become_a_member_title,
        R.string.subscription_landing_page_become_a_member, callback, callbackFired);
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    Intrinsics.checkParameterIsNotNull(listener, "listener");
    this.listener = listener;
  }

  @Override
  public final View getPrimaryView() {
    // Throws if bindContent has not yet stored a binding; the same rule holds for the other two
    // view getters.
    DetailSummaryBinding it = this.binding;
    if (it == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    return it.tvTitle;
  }

  @Override
  public final View getSecondaryView() {
    DetailSummaryBinding it = this.binding;
    if (it == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    return it.subTitle;
  }

  @Override
  public final View getTertiaryView() {
    DetailSummaryBinding it = this.binding;
    if (it == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    return it.body;
  }

  @Override
  public final void bindContent(ViewDataBinding binding,
      FragmentHolderImpl component) {
    Intrinsics.checkParameterIsNotNull(binding, "binding");
    Intrinsics.checkParameterIsNotNull(component, "component");
    // Kept for the view getters, which LandingPageItem.bind reads right after this method returns;
    // the cast throws ClassCastException if the layout produced another binding type.
    this.binding = (DetailSummaryBinding) binding;
    ((DetailSummaryBinding) binding).tvTitle.setText(getTitleRes());
    ((DetailSummaryBinding) binding).subTitle.setText(getDescriptionRes());
    ((DetailSummaryBinding) binding).sumAds.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        listener.onAction(SubscriptionAction.ADS);
      }
    });
    ((DetailSummaryBinding) binding).sumDownload.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        listener.onAction(SubscriptionAction.DOWNLOADS);
      }
    });
    ((DetailSummaryBinding) binding).sumSync.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        listener.onAction(SubscriptionAction.SYNC);
      }
    });
    ((DetailSummaryBinding) binding).scrollDownForDetail.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        listener.onAction(SubscriptionAction.ADS);
      }
    });
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_static_landing_page;
  }
}
