// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): AdChoicesInfoFactory.
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder read from a reply back into a AdChoicesInfo.
 */
public final class AdChoicesInfoFactory {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IAttributionInfo";

    private AdChoicesInfoFactory() {
    }

    /**
     * A null binder gives null; a same-process binder gives its own AdChoicesInfo, anything else a proxy.
     */
    public static AdChoicesInfo asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof AdChoicesInfo) {
            return (AdChoicesInfo) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends RemoteProxy implements AdChoicesInfo {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
