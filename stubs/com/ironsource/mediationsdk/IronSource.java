// Stand-in for the ironSource mediation SDK's IronSource (banner calls): no network; every banner load reports no fill on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class IronSource {
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, String placementName) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!banner.destroyed && banner.listener != null) {
                    banner.listener.onBannerAdLoadFailed(new IronSourceError(IronSourceError.ERROR_BN_LOAD_NO_FILL, "No fill"));
                }
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        banner.listener = null;
    }
}
