/*
 * Shows a native ad as a reading break: binding asks the model's ad source for an ad, builds its
 * view for the current orientation, tints its background container, and makes it the view group's
 * only child. The built view is kept so getViews can return it.
 */
package zalsavel;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;

public final class ReadingBreakWidget extends Widget<HandlerModel> {


    @Override
    public final void recycle() {
    }

    @Override
    public final void bindModel(HandlerModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");

        int orientation = this.getResources().getConfiguration().orientation;
        // Portrait (orientation 1) selects layout type 4; landscape or any other value selects 5.
        int layoutType = orientation == 1 ? 4 : 5;
        AdViewItem adItem = model.handler.getNativeAd();
        // Without an ad nothing changes, and a view built by an earlier bind stays in place.
        if (adItem != null) {
            this.breakView = adItem.createView(true, layoutType);
            View view = this.breakView;
            View background;
            if (view != null) {
                background = view.findViewById(R.id.background_container);
                if (background != null) {
                    // A CardView gets its card colour so its own card background is kept; other
                    // views get a plain background colour.
                    if (background instanceof CardView) {
                        ((CardView) background).setCardBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.photoviewer_reading_break_background_light));
                    } else {
                        background.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.photoviewer_reading_break_background_light));
                    }
                }
            }

            view = this.breakView;
            if (view != null) {
                this.getViewGroup().removeAllViews();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                this.getViewGroup().addView(this.breakView, (ViewGroup.LayoutParams) params);
                adItem.reset();
            }
        }

    }

    @Override
    public final View[] getViews() {
        View view = this.breakView;
        // With no built view it falls back to the base result, which is null.
        return view != null ? new View[]{view} : super.getViews();
    }

    private View breakView;

    
}
