// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): NativeAdImageFactory.
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder read from a reply back into a NativeAdImage.
 */
public final class NativeAdImageFactory {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";

    private NativeAdImageFactory() {
    }

    /**
     * A null binder gives null; a same-process binder gives its own NativeAdImage, anything else a proxy.
     */
    public static NativeAdImage asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof NativeAdImage) {
            return (NativeAdImage) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends RemoteProxy implements NativeAdImage {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
