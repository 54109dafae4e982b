package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.protocol.e;

/** The native banner ad; FacebookNativeAd shows it as a native ad. */
public final class auX extends u456 {
    public auX(Context context, String placementId) {
        super(context, placementId);
        // Sets the type only once super() has created the controller.
        ˎ(e.NATIVE_BANNER);
    }
}
