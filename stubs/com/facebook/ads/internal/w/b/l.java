// Stand-in for the Audience Network's internal argument checks: no network.
package com.facebook.ads.internal.w.b;

public final class l {
    public static void a(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
