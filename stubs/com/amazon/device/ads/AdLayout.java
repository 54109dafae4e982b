// Stand-in for the Amazon Mobile Ads SDK's AdLayout: an empty banner view; no network, every load reports "No ad" on the main thread.
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private final AdSize adSize;
    private AdListener listener;
    private boolean autoShow = true;

    public AdLayout(Activity activity, AdSize adSize) {
        super(activity);
        this.adSize = adSize;
    }

    public void disableAutoShow() {
        autoShow = false;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdLayout.this, new AdError("No ad"));
                }
            }
        });
        return true;
    }

    /** Nothing was loaded, so there is nothing to show. */
    public boolean showAd() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
