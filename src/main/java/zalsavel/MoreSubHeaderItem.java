/*
 * Section header row of the More list that shows its title text in the subHeader view and attaches
 * the base item's click listener, which the constructor sets to null.
 */
package zalsavel;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class MoreSubHeaderItem extends MoreItem {

    public MoreSubHeaderItem(int titleRes) {
        super(titleRes, null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_more_sub_header;
    }

    @Override
    public final void bindItem(ViewDataBinding binding) {
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        View view = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        Context context = view.getContext();
        super.bindItem(binding);
        // Any other binding type gets only the base bind.
        if (binding instanceof MoreSubHeaderBinding) {
            TextView textView = ((MoreSubHeaderBinding) binding).subHeader;
            Intrinsics.checkExpressionValueIsNotNull(textView, "binding.subHeader");
            // getTitleRes must name a valid string resource, because getString throws for an
            // unknown id.
            textView.setText(context.getString(getTitleRes()));
            ((MoreSubHeaderBinding) binding).subHeader
                    .setOnClickListener(getClickListener());
        }
    }

}
