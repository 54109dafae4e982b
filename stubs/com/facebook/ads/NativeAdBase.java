// Stand-in for the Audience Network's NativeAdBase: no network; the stand-in controller fills one fixed placeholder ad.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.t.e;
import com.facebook.ads.internal.t.h;


/**
 * Forwards the listener's five callbacks from the controller and reads each text asset by key from
 * it, so the getters give null until the load posted to the main thread has run, and again after
 * destroy().
 */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE(com.facebook.ads.internal.t.d.NONE),
        ALL(com.facebook.ads.internal.t.d.ALL);

        final com.facebook.ads.internal.t.d internal;

        MediaCacheFlag(com.facebook.ads.internal.t.d internal) {
            this.internal = internal;
        }
    }

    final e controller;

    NativeAdBase(Context context, String placementId) {
        this.controller = new e(context, placementId, null);
    }

    public void setAdListener(final NativeAdListener listener) {
        controller.a(new h() {
            @Override
            public void a() {
                listener.onMediaDownloaded(NativeAdBase.this);
            }

            @Override
            public void a(com.facebook.ads.internal.protocol.a error) {
                listener.onError(NativeAdBase.this, new AdError(error.ˊ, error.ˋ));
            }

            @Override
            public void b() {
                listener.onAdLoaded(NativeAdBase.this);
            }

            @Override
            public void c() {
                listener.onAdClicked(NativeAdBase.this);
            }

            @Override
            public void d() {
                listener.onLoggingImpression(NativeAdBase.this);
            }
        });
    }

    public void loadAd(MediaCacheFlag mediaCacheFlag) {
        controller.a(mediaCacheFlag.internal, null);
    }

    public String getAdHeadline() {
        return controller.a("headline");
    }

    public String getAdvertiserName() {
        return controller.a("advertiser_name");
    }

    public String getAdBodyText() {
        return controller.a("body");
    }

    public String getAdCallToAction() {
        return controller.a("call_to_action");
    }

    public String getSponsoredTranslation() {
        return controller.a("sponsored_translation");
    }

    public void unregisterView() {
        controller.z();
    }

    public void destroy() {
        controller.d();
    }
}
