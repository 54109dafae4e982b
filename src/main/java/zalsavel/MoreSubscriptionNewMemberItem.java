/*
 * Subscription promotion row of the More list with no title. Its only binding work routes clicks
 * on the action view to the supplied listener.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class MoreSubscriptionNewMemberItem extends MoreItem {

    public MoreSubscriptionNewMemberItem(View.OnClickListener listener) {
        // Title resource 0 is passed because bindItem here never reads a title.
        super(0, listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_more_subscription_new_member;
    }

    @Override
    public final void bindItem(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        super.bindItem(binding);
        if (binding instanceof MoreSubscriptionNewMemberBinding) {
            ((MoreSubscriptionNewMemberBinding) binding).actionView.setOnClickListener(getClickListener());
        }
    }
}
