// Stand-in for the MoPub SDK's NativeAd: a loaded native ad and its renderer (the stand-in network never fills one).
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final Context context;
    private final BaseNativeAd baseNativeAd;
    private final MoPubAdRenderer moPubAdRenderer;
    private MoPubNativeEventListener eventListener;

    public NativeAd(Context context, BaseNativeAd baseNativeAd, MoPubAdRenderer moPubAdRenderer) {
        this.context = context;
        this.baseNativeAd = baseNativeAd;
        this.moPubAdRenderer = moPubAdRenderer;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.eventListener = listener;
    }

    public MoPubAdRenderer getMoPubAdRenderer() {
        return moPubAdRenderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return moPubAdRenderer.createAdView(context, parent);
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(View view) {
        moPubAdRenderer.renderAdView(view, baseNativeAd);
    }

    /** Would start impression tracking for the view; the stand-in tracks nothing. */
    public void prepare(View view) {
    }

    public void clear(View view) {
    }

    public void destroy() {
        eventListener = null;
    }
}
