/*
 * Warning row of the More tab: it adds a message resource to MoreItem's title and listener, and
 * fills the warning card's two texts when bound.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

/**
 * Warning card at the top of the More tab (title and message); a tap anywhere on it goes to the
 * listener.
 */
public final class MoreWarningItem extends MoreItem {
    private final int messageRes;

    public MoreWarningItem(int titleRes, int messageRes, View.OnClickListener listener) {
        super(titleRes, listener);
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object other) {
        // The message is part of equality, so MoreAdapter rebinds the card when only its message
        // changes.
        return other instanceof MoreWarningItem && super.equals(other)
                && ((MoreWarningItem) other).messageRes == messageRes;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31 + messageRes;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_more_warning;
    }

    @Override
    public final void bindItem(ViewDataBinding binding) {
        super.bindItem(binding);
        // The texts are set only on a MoreWarningBinding; any other binding gets just the base
        // click listener.
        if (binding instanceof MoreWarningBinding) {
            ((MoreWarningBinding) binding).warningTitle.setText(getTitleRes());
            ((MoreWarningBinding) binding).warningMessage.setText(messageRes);
        }
    }
}
