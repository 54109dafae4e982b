/*
 * A RecyclerView view holder built around a data-binding object: the binding's root becomes the
 * item view. Subclasses can override getRootView and getTargetView to point at specific child
 * views. computeFitRect takes the on-screen visible rectangle of getRootView and finds a centered
 * region inside it with another rectangle's aspect ratio. Each holder owns a CompositeDisposable
 * for its Rx subscriptions, which releaseResources disposes.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder
{
    final T binding;
    /**
     * Collects subscriptions tied to this holder; once disposed, a CompositeDisposable stays
     * disposed and disposes anything added to it later at once.
     */
    CompositeDisposable subscription;

    public BindingViewHolder(T binding)
    {
        // super must run first, so binding.getRoot() is called before the not-null check below; a
        // null binding fails here with a NullPointerException rather than the Kotlin check.
        super(binding.getRoot());
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        this.binding = binding;
        this.subscription = new CompositeDisposable();
    }

    public final T getBinding()
    {
        return binding;
    }

    // Shrinks the visible rect of the root view to the aspect ratio of boundToFit, keeping it centered.
    public final Rect computeFitRect(final Rect boundToFit)
    {
        Intrinsics.checkParameterIsNotNull(boundToFit, "boundToFit");
        Rect viewRect = new Rect();
        getRootView().getGlobalVisibleRect(viewRect);
        // The smaller of the two ratios is kept so the fitted box fits the view in both
        // directions. Example: a 1000x800 view with a 500x500 bound gives ratios 2.0 and 1.6, so
        // scale is 1.6 and the box is 800x800.
        float widthScale = (float) viewRect.width() / boundToFit.width();
        float scale = (float) viewRect.height() / boundToFit.height();

        if (widthScale <= scale)
        {
            scale = widthScale;
        }

        float imageFinalWidth = scale * boundToFit.width();
        float imageFinalHeight = scale * boundToFit.height();
        float horizontalPadding = viewRect.width() - imageFinalWidth;
        float verticalPadding = viewRect.height() - imageFinalHeight;

        // In the example above, horizontal padding is 200, so left and right each move in by 100
        // and vertical padding is 0.
        if (horizontalPadding > 0)
        {
            // Half the padding is truncated to an int, so an odd padding of 201 moves each side by
            // 100 and leaves the box one pixel wider than computed.
            viewRect.left += (int) (horizontalPadding / 2);
            viewRect.right -= (int) (horizontalPadding / 2);
        }

        if (verticalPadding > 0)
        {
            viewRect.top += (int) (verticalPadding / 2);
            viewRect.bottom -= (int) (verticalPadding / 2);
        }

        return viewRect;
    }

    public View getRootView()
    {
        View view = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "binding.root");
        return view;
    }

    public View getTargetView()
    {
        // Holders have no target view by default; BorderViewHolder and OverlayViewHolder return
        // their overlay view here.
        return null;
    }

    public void releaseResources()
    {
        // Guarded so that calling this more than once does nothing after the first disposal.
        if(!subscription.isDisposed()) {
            subscription.dispose();
        }
    }

}
