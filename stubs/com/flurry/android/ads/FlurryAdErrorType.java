// Stand-in for the Flurry SDK's FlurryAdErrorType: at which step an ad failed.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH
}
