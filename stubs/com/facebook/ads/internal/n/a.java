// Stand-in for the Audience Network's internal SDK start-up: no network, nothing to start.
package com.facebook.ads.internal.n;

import android.content.Context;

public final class a {
    public static void a(Context context) {
    }
}
