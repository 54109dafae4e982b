/*
 * A view holder for the ReaderPageBinding layout whose root view for fit calculations is the page
 * image. Releasing it disposes the subscriptions first and then clears the image drawable, so the
 * holder no longer references the displayed image.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePreviewViewHolder extends BindingViewHolder<ReaderPageBinding>
{
    public ImagePreviewViewHolder(final ReaderPageBinding binding)
    {
        super(binding);
        Intrinsics.checkParameterIsNotNull(binding, "binding");
    }

    @Override
    public final View getRootView()
    {
        ImageView itemView = ((ReaderPageBinding) this.getBinding()).pageImage;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "binding.imgPreviewId");
        return (View) itemView;
    }

    @Override
    public final void releaseResources()
    {
        super.releaseResources();
        ((ReaderPageBinding) this.getBinding()).pageImage.setImageDrawable(null);
    }
}
