// Stand-in for the Audience Network's internal screen metrics: the display density, no network.
package com.facebook.ads.internal.w.b;

import android.content.res.Resources;

public final class x {
    public static final float b = Resources.getSystem().getDisplayMetrics().density;
}
