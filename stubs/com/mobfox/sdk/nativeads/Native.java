// Stand-in for the MobFox SDK's Native: no network; every load reports an error (no fill) on the main thread.
package com.mobfox.sdk.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Native {
    private final Context context;
    private NativeListener listener;

    public Native(Context context) {
        this.context = context;
    }

    public void setListener(NativeListener listener) {
        this.listener = listener;
    }

    public void load(String inventoryHash) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNativeError(new Exception("No fill"));
                }
            }
        });
    }
}
