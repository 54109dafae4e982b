package zalsavel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hosts the native ad shown in place of a banner in the reader's bottom bar: each bound ad builds
 * its view in the bottom style, which replaces the one shown before.
 */
public final class AdViewContainer {
    /**
     * The bottom-bar layout of NativeAdViewFactory.
     */
    public static final int BOTTOM_STYLE = 8;

    private final FrameLayout container;

    public AdViewContainer(Context context) {
        this.container = new FrameLayout(context);
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void bind(AdViewItem item) {
        View adView = item.createView(true, BOTTOM_STYLE);
        container.removeAllViews();
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
        }
    }

    public final View getView() {
        return container;
    }
}
