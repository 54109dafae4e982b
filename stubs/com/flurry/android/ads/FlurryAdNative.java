// Stand-in for the Flurry SDK's FlurryAdNative: no network; every fetch reports a FETCH error (no fill) on the main thread.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FlurryAdNative {
    /** The code the stand-in reports for "no ad to show". */
    private static final int NO_FILL = 20;

    private final String adSpace;
    private FlurryAdNativeListener listener;

    public FlurryAdNative(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(FlurryAdNative.this, FlurryAdErrorType.FETCH, NO_FILL);
                }
            }
        });
    }

    /** The named asset of the loaded ad: the stand-in never loads one. */
    public FlurryAdNativeAsset getAsset(String name) {
        return null;
    }

    /** Would track impressions and clicks on the view; the stand-in tracks nothing. */
    public void setTrackingView(android.view.View view) {
    }

    public void removeTrackingView() {
    }

    public void destroy() {
        listener = null;
    }
}
