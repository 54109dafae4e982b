// Stand-in for Google Mobile Ads' AdRequest: an ad request (no targeting is used here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The ad request succeeded but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
