// Stand-in for the Audience Network's internal ad error: no network.
package com.facebook.ads.internal.protocol;

public class a {
    public final int ˊ;
    public final String ˋ;

    public a(int code, String message) {
        this.ˊ = code;
        this.ˋ = message;
    }
}
