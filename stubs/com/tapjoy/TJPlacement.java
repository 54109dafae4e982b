// Stand-in for the Tapjoy SDK's TJPlacement: no network; every content request reports a failure on the main thread.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRequestFailure(TJPlacement.this, new TJError(0, "No network"));
                }
            }
        });
    }

    public boolean isContentReady() {
        return false;
    }

    /** No content was loaded, so there is nothing to show. */
    public void showContent() {
    }
}
