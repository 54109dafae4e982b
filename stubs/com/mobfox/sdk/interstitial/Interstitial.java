// Stand-in for the MobFox SDK's Interstitial: no network; every load reports a failure (no fill) on the main thread.
package com.mobfox.sdk.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    private final Context context;
    private final String inventoryHash;
    private InterstitialListener listener;

    public Interstitial(Context context, String inventoryHash) {
        this.context = context;
        this.inventoryHash = inventoryHash;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialFailed("No fill");
                }
            }
        });
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show() {
    }
}
