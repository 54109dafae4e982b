// Stand-in for the Audience Network's internal full-screen ad controller (obfuscated name in the app's build): holds the ad state; e() releases it; no network.
package com.facebook.ads.internal.c;

public class f {
    private g state;

    public f(g state) {
        this.state = state;
    }

    public void e() {
        state = null;
    }
}
