// Stand-in for the Audience Network's NativeAd: no network; every load fills one fixed placeholder ad on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.internal.t.e;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Registers the views that show the ad: taps count as clicks and the impression is logged. */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        if (mediaView != null) {
            mediaView.ˎ(null);
        }
        e.a(controller.i(), adIconView);
        controller.a(view, mediaView, clickableViews);
    }
}
