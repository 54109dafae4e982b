package com.zalsavel.mangarock.android.viewer.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The reader's interstitial for one title (mangaOid): loaded when the reader opens, shown by
 * ViewerAdsManager.showAdsThen before the reader moves on; when it closes, runAfterAds (the move
 * the ad held back) runs.
 */
public final class PhotoViewerInterstitialHandler {
    public final String mangaOid;
    public InterstitialAd interstitialAd;
    public Runnable runAfterAds;

    public PhotoViewerInterstitialHandler(Activity activity, String mangaOid) {
        this.mangaOid = mangaOid;
        this.interstitialAd = new InterstitialAd(activity);
        this.interstitialAd.setAdUnitId("rofmr_android_viewer_interstitial");
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Runnable next = runAfterAds;
                runAfterAds = null;
                if (next != null) {
                    next.run();
                }
            }
        });
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
