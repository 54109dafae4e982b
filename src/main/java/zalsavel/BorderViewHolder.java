/*
 * A view holder for the OverlayStateBinding layout. It treats the container RelativeLayout as the
 * root view, so computeFitRect measures that container, and it exposes the overlay view as the
 * target.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import kotlin.jvm.internal.Intrinsics;

public final class BorderViewHolder extends BindingViewHolder<OverlayStateBinding>
{

    public BorderViewHolder(final OverlayStateBinding binding)
    {
        super(binding);
        Intrinsics.checkParameterIsNotNull(binding, "binding");
    }

    @Override
    public final View getRootView()
    {
        RelativeLayout layout = ((OverlayStateBinding) this.getBinding()).container;
        Intrinsics.checkExpressionValueIsNotNull(layout, "binding.borderId");
        return (View) layout;
    }

    @Override
    public final View getTargetView()
    {
        return ((OverlayStateBinding) this.getBinding()).overlay;
    }
}
