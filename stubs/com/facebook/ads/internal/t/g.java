// Stand-in for the Audience Network's internal ad image (url, width, height): the stand-in's images have no url.
package com.facebook.ads.internal.t;

public class g {
    private final String url;
    private final int width;
    private final int height;

    public g(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String a() {
        return url;
    }

    public int b() {
        return width;
    }

    public int c() {
        return height;
    }
}
