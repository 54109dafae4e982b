// Stand-in for the Audience Network's internal full-screen ad state (obfuscated name in the app's build): keeps the context, ad and placement it is given; no network.
package com.facebook.ads.internal.c;

import android.content.Context;

import com.facebook.ads.u269;

public class g {
    public final Context context;
    public final u269 ad;
    public final String placementId;

    public g(Context context, u269 ad, String placementId) {
        this.context = context;
        this.ad = ad;
        this.placementId = placementId;
    }
}
