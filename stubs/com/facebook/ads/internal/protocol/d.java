// Stand-in for the Audience Network's internal ad sizes (width and height in dp, -1 for full width): no network.
package com.facebook.ads.internal.protocol;

public enum d {
    BANNER_320_50(320, 50),
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    RECTANGLE_HEIGHT_250(-1, 250),
    INTERSTITIAL(0, 0);

    private final int width;
    private final int height;

    d(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a() {
        return width;
    }

    public int b() {
        return height;
    }
}
