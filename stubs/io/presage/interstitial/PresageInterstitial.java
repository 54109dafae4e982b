// Stand-in for the Ogury (Presage) SDK's PresageInterstitial: no network; every load reports onAdNotAvailable (no fill) on the main thread.
package io.presage.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.AdConfig;

public class PresageInterstitial {
    private final AdConfig adConfig;
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Activity activity, AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdNotAvailable();
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void show() {
    }
}
