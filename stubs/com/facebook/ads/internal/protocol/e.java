// Stand-in for the Audience Network's internal native ad types: no network.
package com.facebook.ads.internal.protocol;

public enum e {
    NATIVE_UNKNOWN,
    NATIVE_BANNER
}
