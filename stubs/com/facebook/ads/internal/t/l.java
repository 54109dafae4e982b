// Stand-in for the Audience Network's internal three-state toggle: no network.
package com.facebook.ads.internal.t;

public enum l {
    DEFAULT,
    ON,
    OFF
}
