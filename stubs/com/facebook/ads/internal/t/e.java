// Stand-in for the Audience Network's internal native ad controller: no network; every load fills one fixed placeholder ad on the main thread.
package com.facebook.ads.internal.t;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {
    /** The colour the stand-in's images and media show. */
    public static final int PLACEHOLDER_COLOR = 0xFF3B5998;

    /** Decides which views belong to the SDK and are left alone when registering clicks. */
    public interface c {
        boolean a(View view);
    }

    private static final Map<String, String> ASSETS = new HashMap<>();

    static {
        ASSETS.put("headline", "Stand-in ad");
        ASSETS.put("advertiser_name", "Stand-in advertiser");
        ASSETS.put("body", "A placeholder ad from the stand-in ad network.");
        ASSETS.put("call_to_action", "Learn more");
        ASSETS.put("sponsored_translation", "Sponsored");
        ASSETS.put("ad_choices_text", "AdChoices");
    }

    private final Context context;
    private final String placementId;
    private final c sdkViewCheck;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private com.facebook.ads.internal.protocol.e adType = com.facebook.ads.internal.protocol.e.NATIVE_UNKNOWN;
    private h listener;
    private boolean loaded;
    private boolean destroyed;
    private View registeredView;
    private List<View> registeredClickables;

    public e(Context context, String placementId, c sdkViewCheck) {
        this.context = context;
        this.placementId = placementId;
        this.sdkViewCheck = sdkViewCheck;
    }

    public void a(com.facebook.ads.internal.protocol.e type) {
        this.adType = type;
    }

    /** Child ads of a carousel ad: the stand-in's ad has none. */
    public List<e> u() {
        return null;
    }

    public void a(h listener) {
        this.listener = listener;
    }

    /** Loads the ad: the stand-in always fills its placeholder, reported on the main thread. */
    public void a(d mediaCacheFlag, String bidPayload) {
        destroyed = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.b();
                    listener.a();
                }
            }
        });
    }

    /** Destroys the ad: no callback is made after this. */
    public void d() {
        z();
        destroyed = true;
        loaded = false;
        listener = null;
    }

    /** A text asset of the loaded ad, or null when the ad is not loaded or has no such asset. */
    public String a(String key) {
        return loaded ? ASSETS.get(key) : null;
    }

    /** The star rating: the stand-in's ad has none. */
    public float l() {
        return 0f;
    }

    /** The AdChoices link: the stand-in's ad has none. */
    public String p() {
        return null;
    }

    /** The AdChoices label. */
    public String q() {
        return ASSETS.get("ad_choices_text");
    }

    /** The AdChoices icon: the stand-in's ad has none. */
    public g o() {
        return null;
    }

    /** Opens the AdChoices page: the stand-in has none to open. */
    public void y() {
    }

    /** The cover image. */
    public g i() {
        return loaded ? new g(null, 1200, 628) : null;
    }

    /** Whether the AdChoices label is hidden for this ad. */
    public boolean f() {
        return false;
    }

    public f a() {
        return new f();
    }

    public void a(NativeAdLayout layout) {
    }

    /** Shows an ad image: the stand-in's images are its placeholder colour. */
    public static void a(g image, ImageView view) {
        if (image != null && view != null) {
            view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        }
    }

    public void a(View adView, MediaView mediaView) {
        a(adView, mediaView, null);
    }

    /**
     * Registers the ad's views: taps on them count as clicks, and the ad logs one impression once
     * it is shown.
     */
    public void a(View adView, MediaView mediaView, List<View> clickableViews) {
        z();
        registeredView = adView;
        registeredClickables = clickableViews;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.c();
                }
            }
        };
        if (clickableViews != null) {
            for (View view : clickableViews) {
                if (view != null && (sdkViewCheck == null || !sdkViewCheck.a(view))) {
                    view.setOnClickListener(click);
                }
            }
        } else if (adView != null) {
            adView.setOnClickListener(click);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && registeredView != null) {
                    listener.d();
                }
            }
        });
    }

    /** Unregisters the views registered last. */
    public void z() {
        if (registeredClickables != null) {
            for (View view : registeredClickables) {
                if (view != null) {
                    view.setOnClickListener(null);
                }
            }
        } else if (registeredView != null) {
            registeredView.setOnClickListener(null);
        }
        registeredView = null;
        registeredClickables = null;
    }
}
