/*
 * Abstract base that exposes the landing layout's carousel list, overlay view and two text views
 * as final public fields, so callers can reach them directly. The subclass passes them in from its
 * mapped bindings.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LandingCarouselBindingBase extends ViewDataBinding {

    protected LandingCarouselBindingBase(BindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView carousel
        , View landingOverlay
        , AppCompatTextView subTitle
        , AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.carousel = carousel;
        this.landingOverlay = landingOverlay;
        this.subTitle = subTitle;
        this.titleText = titleText;
    }

    public final RecyclerView carousel;
    public final View landingOverlay;
    public final AppCompatTextView subTitle;
    public final AppCompatTextView titleText;
}
