/*
 * A view holder for SimpleBinding that keeps all of BindingViewHolder's defaults: the binding root
 * serves as the root view and there is no target view.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleBindingViewHolder extends BindingViewHolder<SimpleBinding>
{
    public SimpleBindingViewHolder(final SimpleBinding binding)
    {
        super(binding);
        Intrinsics.checkParameterIsNotNull(binding, "binding");
    }
}
