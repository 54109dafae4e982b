// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): ObjectWrapper.
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A local object passed across a binder as an opaque handle.
 */
public interface ObjectWrapper extends IInterface {

    /** Receiving side of a wrapper; asInterface turns a binder back into an ObjectWrapper. */
    abstract class ObjectWrapperAdapter extends RemoteStub implements ObjectWrapper {
        private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public ObjectWrapperAdapter() {
            super(DESCRIPTOR);
        }

        /**
         * A null binder gives null; a same-process binder gives its own wrapper, anything else a
         * proxy.
         */
        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }

        private static final class Proxy extends RemoteProxy implements ObjectWrapper {
            Proxy(IBinder binder) {
                super(binder, DESCRIPTOR);
            }
        }
    }
}
