// Stand-in for the Flurry SDK's FlurryAdBanner: no network; every fetch reports a FETCH error on the main thread.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class FlurryAdBanner {
    private final ViewGroup container;
    private final String adSpace;
    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.container = container;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(FlurryAdBanner.this, FlurryAdErrorType.FETCH, 0);
                }
            }
        });
    }

    /**
     * This stub shows nothing, unlike the Flurry SDK, which puts the fetched ad into the
     * container.
     */
    public void displayAd() {
    }

    public void destroy() {
        listener = null;
    }
}
