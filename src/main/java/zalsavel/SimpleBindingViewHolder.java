package zalsavel;

import android.databinding.ViewDataBinding;

/**
 * Keeps the default binding root and the null target view from BindingViewHolder.
 */
public final class SimpleBindingViewHolder extends BindingViewHolder<SimpleBinding>
{
    public SimpleBindingViewHolder(final SimpleBinding binding)
    {
        Intrinsics.ˋ(binding, "binding");
        super((ViewDataBinding) binding);
    }
}
