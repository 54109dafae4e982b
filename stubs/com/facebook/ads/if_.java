// Stand-in for the Audience Network's ad error (obfuscated name of AdError in the app's build): no network.
package com.facebook.ads;

import com.facebook.ads.internal.protocol.a;

public class if_ {
    public final int ˊ;
    public final String ˋॱ;

    public if_(int code, String message) {
        this.ˊ = code;
        this.ˋॱ = message;
    }

    public static if_ ॱ(a error) {
        return new if_(error.ˊ, error.ˋ);
    }

    @Override
    public String toString() {
        return "AdError " + ˊ + ": " + ˋॱ;
    }
}
