// Stand-in for the MobFox SDK's Banner: no network; every load reports an error on the main thread.
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private final String inventoryHash;
    private BannerListener listener;

    public Banner(Context context, int width, int height, String inventoryHash, BannerListener listener) {
        super(context);
        this.inventoryHash = inventoryHash;
        this.listener = listener;
    }

    /**
     * Width, height and inventory hash are ignored, and width and height are not even kept; MobFox
     * requests an ad of that size.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBannerError(Banner.this, new Exception("no fill"));
                }
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destroy() {
        listener = null;
    }
}
