// Stand-in for the Audience Network's AdError: no network; only the stand-in's own "no fill" error exists.
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    public final int ˊ;
    public final String ˋॱ;

    public AdError(int code, String message) {
        this.ˊ = code;
        this.ˋॱ = message;
    }

    @Override
    public String toString() {
        return "AdError " + ˊ + ": " + ˋॱ;
    }
}
