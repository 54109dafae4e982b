// Stand-in for the Millennial Media SDK's NativeAd: no network; every load reports a failure (no fill) on the main thread.
package com.millennialmedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each load posts onLoadFailed with NO_FILL to the main thread, so this file never calls onLoaded,
 * onClicked or the other listener methods. A listener set after load but before the post runs
 * still gets the failure.
 */
public class NativeAd {
    public interface NativeListener {
        void onLoaded(NativeAd nativeAd);

        void onLoadFailed(NativeAd nativeAd, NativeErrorStatus errorStatus);

        void onClicked(NativeAd nativeAd, ComponentName componentName, int instanceId);

        void onAdLeftApplication(NativeAd nativeAd);

        void onExpired(NativeAd nativeAd);
    }

    public enum ComponentName {
        TITLE,
        BODY,
        ICON_IMAGE,
        MAIN_IMAGE,
        CALL_TO_ACTION
    }

    public static class NativeErrorStatus {
        /** No ad was available for the placement. */
        public static final int NO_FILL = 5;

        private final int errorCode;

        public NativeErrorStatus(int errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public String toString() {
            return "NativeErrorStatus[" + errorCode + "]";
        }
    }

    public static class NativeAdMetadata {
    }

    private final String placementId;
    private NativeListener listener;

    private NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public static NativeAd createInstance(String placementId, String... nativeTypes) throws MMException {
        if (placementId == null) {
            throw new MMException("Unable to create instance, placement ID is null");
        }
        return new NativeAd(placementId);
    }

    /** The ad's views; the stand-in never loads an ad, so it has none. */
    public android.widget.TextView getTitle() {
        return null;
    }

    public android.widget.TextView getBody() {
        return null;
    }

    public android.widget.Button getCallToActionButton() {
        return null;
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load(Context context, NativeAdMetadata metadata) throws MMException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadFailed(NativeAd.this, new NativeErrorStatus(NativeErrorStatus.NO_FILL));
                }
            }
        });
    }
}
