// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): VideoControllerFactory.
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Turns a binder read from a reply back into a VideoController.
 */
public final class VideoControllerFactory {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IVideoController";

    private VideoControllerFactory() {
    }

    /**
     * A null binder gives null; a same-process binder gives its own VideoController, anything else a proxy.
     */
    public static VideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof VideoController) {
            return (VideoController) local;
        }
        return new Proxy(binder);
    }

    private static final class Proxy extends RemoteProxy implements VideoController {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
