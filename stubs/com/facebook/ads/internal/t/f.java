// Stand-in for the Audience Network's internal ad settings of a loaded ad: no network.
package com.facebook.ads.internal.t;

public class f {
    /** Whether the AdChoices label shows even when the ad asks to hide it. */
    public boolean g() {
        return true;
    }
}
