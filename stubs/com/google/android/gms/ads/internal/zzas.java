// Stand-in for Google Mobile Ads' internal zzas: hands a click to an ad view that handles clicks itself (nothing to do here: no ad is ever shown).
package com.google.android.gms.ads.internal;

public class zzas {
    public static void ˊ(Object adView) {
    }
}
