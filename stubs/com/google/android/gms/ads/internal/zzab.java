// Stand-in for Google Mobile Ads' internal zzab: holds the ad listener that is told about clicks.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.AdListener;

public class zzab {
    public AdListener ˋ;
}
