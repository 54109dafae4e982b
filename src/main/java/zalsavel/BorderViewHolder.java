package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public final class BorderViewHolder extends BindingViewHolder<OverlayStateBinding>
{

    public BorderViewHolder(final OverlayStateBinding binding)
    {
        Intrinsics.ˋ(binding, "binding");
        super((ViewDataBinding) binding);
    }

    @Override
    public final View getRootView()
    {
        // Uses the container layout rather than the binding root, so computeFitRect measures the
        // container's visible area.
        RelativeLayout layout = ((OverlayStateBinding) this.getBinding()).container;
        Intrinsics.ˊ(layout, "binding.borderId");
        return (View) layout;
    }

    @Override
    public final View getTargetView()
    {
        return ((OverlayStateBinding) this.getBinding()).overlay;
    }
}
