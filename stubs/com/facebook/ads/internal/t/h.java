// Stand-in for the Audience Network's internal native ad listener: no network.
package com.facebook.ads.internal.t;

import com.facebook.ads.internal.protocol.a;

public interface h {
    /** Media downloaded. */
    void a();

    /** Load failed. */
    void a(a error);

    /** Loaded. */
    void b();

    /** Clicked. */
    void c();

    /** Impression logged. */
    void d();
}
