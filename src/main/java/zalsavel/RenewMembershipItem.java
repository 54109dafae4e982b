package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * More-screen item that prompts a membership renewal. It binds a title, a message, a button label
 * resource and a background resource, and wires the button to the click listener. Equality and
 * hashing use the base item plus the message and button text.
 */
public final class RenewMembershipItem extends MoreItem {
  private final String message;
  private final int buttonTextRes;
  private final int backgroundRes;

  @Override
  public final boolean equals(Object item) {
    // backgroundRes is not compared, so two items differing only in background count as equal.
    return !(item instanceof RenewMembershipItem) ? false : (super.equals(item)) && Intrinsics.areEqual((Object)((RenewMembershipItem) item).message, (Object)this.message) && ((RenewMembershipItem)item).buttonTextRes == this.buttonTextRes;
  }

  @Override
  public final int hashCode() {
    // Combines the hashes as (super*31 + message)*31 + buttonTextRes, because Integer.hashCode is
    // the int itself. message is never null, since the constructor rejects null.
    return (super.hashCode() * 31 + this.message.hashCode()) * 31 + Integer.valueOf(this.buttonTextRes).hashCode();
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_more_renew_membership;
  }

  @Override
  public final void bindView(ViewDataBinding item) {
    Intrinsics.checkNotNullParameter(item, "binding");
    super.bindView(item);
    // Views are filled only for a MoreRenewMembershipBinding. Any other binding gets only the base
    // class binding.
    if(item instanceof MoreRenewMembershipBinding) {
      ((MoreRenewMembershipBinding)item).container.setBackgroundResource(this.backgroundRes);
      ((MoreRenewMembershipBinding)item).title.setText(getTitle());
      TextView rootView = ((MoreRenewMembershipBinding)item).syncErrorMsg;
      Intrinsics.checkNotNullExpressionValue(rootView, "binding.syncErrorMsg");
      rootView.setText((CharSequence)this.message);
      ((MoreRenewMembershipBinding)item).button.setText(this.buttonTextRes);
      ((MoreRenewMembershipBinding)item).button.setOnClickListener(getListener());
    }
  }

  public RenewMembershipItem(int titleRes, String message, int buttonTextRes, int backgroundRes, View.OnClickListener clickListener) {
    super(titleRes, clickListener);
    // A null message throws, which keeps hashCode and bindView free of null checks.
    Intrinsics.checkNotNullParameter(message, "message");
    this.message = message;
    this.buttonTextRes = buttonTextRes;
    this.backgroundRes = backgroundRes;
  }
}
