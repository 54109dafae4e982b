// Stand-in for Google Mobile Ads' internal zzd: an ad overlay that can be closed (none is ever shown here).
package com.google.android.gms.ads.internal.overlay;

public class zzd {
    private boolean closed;

    public void close() {
        closed = true;
    }
}
