// Stand-in for the Flurry SDK's FlurryAdNativeAsset: one named asset of a loaded native ad (the stand-in network never fills one).
package com.flurry.android.ads;

public class FlurryAdNativeAsset {
    private final String value;

    public FlurryAdNativeAsset(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
