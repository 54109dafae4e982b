/*
 * A view holder for the OverlayLiveBinding layout. It treats the container RelativeLayout as the
 * root view, so computeFitRect measures that container, and it exposes the overlay view as the
 * target.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayViewHolder extends BindingViewHolder<OverlayLiveBinding>
{
    public OverlayViewHolder(final OverlayLiveBinding itemView)
    {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "binding");
    }

    @Override
    public final View getRootView()
    {
        RelativeLayout layout = ((OverlayLiveBinding) this.getBinding()).container;
        Intrinsics.checkExpressionValueIsNotNull(layout, "binding.borderId");
        return (View) layout;
    }

    @Override
    public final View getTargetView()
    {
        return ((OverlayLiveBinding) this.getBinding()).overlay;
    }
}
