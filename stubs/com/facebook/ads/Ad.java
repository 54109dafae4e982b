// Stand-in for the Audience Network's Ad interface: no network.
package com.facebook.ads;

public interface Ad {
}
