// Stand-in for the Audience Network's internal ad controller (obfuscated name in the app's build): e() releases it; nothing is loaded, no network.
package com.facebook.ads.internal.c;

public class i {
    private boolean destroyed;

    public void e() {
        destroyed = true;
    }
}
