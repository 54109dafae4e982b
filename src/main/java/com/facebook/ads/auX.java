package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.protocol.e;

public final class auX extends aUx {
    public auX(Context context, String placementId) {
        super(context, placementId);
        // Sets the type only once super() has created the controller.
        ˎ(e.NATIVE_BANNER);
    }
}
