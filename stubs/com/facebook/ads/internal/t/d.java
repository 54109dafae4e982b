// Stand-in for the Audience Network's internal media cache flags: no network, nothing is cached.
package com.facebook.ads.internal.t;

public enum d {
    NONE,
    ALL
}
