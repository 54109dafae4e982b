// Stand-in for the Audience Network's banner controller: no network; every load fills a plain placeholder banner on the main thread.
package com.facebook.ads.internal;

import android.os.Handler;
import android.os.Looper;

public class DisplayAdController {
    /** Told when the banner has loaded. */
    public interface Callback {
        void onLoaded();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public DisplayAdController(Callback callback) {
        this.callback = callback;
    }

    /** Loads the banner: the stand-in always fills its placeholder. */
    public void b(String bidPayload) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        });
    }

    public void destroy() {
        callback = null;
    }
}
