// Stand-in for the Audience Network's AdSize: the banner sizes the code names, no network.
package com.facebook.ads;

import com.facebook.ads.internal.protocol.d;

public class AdSize {
    /** Banner, full width, 50 dp high. */
    public static final AdSize ˏ = new AdSize(d.BANNER_HEIGHT_50);

    public final int ʽ;
    public final int ʻ;

    private AdSize(d size) {
        this.ʽ = size.a();
        this.ʻ = size.b();
    }
}
