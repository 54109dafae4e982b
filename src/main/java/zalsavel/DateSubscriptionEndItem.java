/*
 * More-screen list item that warns a subscription will end soon. It shows a message built from a
 * date string and wires a button to the supplied click listener. The views are filled only when
 * the binding is an ActionBinding.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class DateSubscriptionEndItem extends MoreItem {
  private final String date;

  @Override
  public final int getLayoutId() {
    return R.layout.item_more_subscription_end_soon;
  }

  @Override
  public final void bindView(ViewDataBinding item) {
    // Intrinsics throws if the binding is null.
    Intrinsics.checkNotNullParameter(item, "binding");
    super.bindView(item);
    if(item instanceof ActionBinding) {
      ((ActionBinding)item).button.setOnClickListener(getListener());
      TextView localView = ((ActionBinding)item).endMsg;
      View rootView = ((ActionBinding)item).getRoot();
      Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
      // The date is inserted into the formatted message resource.
      localView.setText((CharSequence)rootView.getContext().getString(R.string.subscription_more_end_soon_message, date));
    }
  }

  public DateSubscriptionEndItem(String date, View.OnClickListener clickListener) {
    super(0, clickListener);
    // A null date throws at construction, so bindView can always format it.
    Intrinsics.checkNotNullParameter(date, "date");
    this.date = date;
  }
}
