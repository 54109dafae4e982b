// Stand-in for the Audience Network's ad interface (obfuscated name of Ad in the app's build): no network.
package com.facebook.ads;

public interface u269 {
}
