// Stand-in for the Millennial Media SDK's InlineAd (banner): no network; every request reports a failure on the main thread.
package com.millennialmedia;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Each request posts onRequestFailed with NO_NETWORK to the main thread, whatever the network
 * state. If destroy runs before the post, the failure is not delivered.
 */
public class InlineAd {
    public interface InlineListener {
        void onRequestSucceeded(InlineAd inlineAd);

        void onRequestFailed(InlineAd inlineAd, InlineErrorStatus errorStatus);
    }

    public static class InlineErrorStatus {
        public static final int NO_NETWORK = 1;
        private final int errorCode;

        public InlineErrorStatus(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }

        @Override
        public String toString() {
            return "InlineErrorStatus[" + errorCode + "]";
        }
    }

    public static class InlineAdMetadata {
    }

    private InlineListener listener;

    private InlineAd() {
    }

    public static InlineAd createInstance(String placementId, ViewGroup adContainer) throws MMException {
        return new InlineAd();
    }

    public void setListener(InlineListener listener) {
        this.listener = listener;
    }

    public void request(InlineAdMetadata metadata) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestFailed(InlineAd.this, new InlineErrorStatus(InlineErrorStatus.NO_NETWORK));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
