// Stand-in for Google Mobile Ads' internal zzbb: an ad manager whose remote listener is told about loaded payloads (none is ever loaded here).
package com.google.android.gms.ads.internal;

import android.os.RemoteException;

public class zzbb {
    /** The remote side of an ad listener. */
    public interface RemoteListener {
        void ˏ(Object payload) throws RemoteException;
    }

    /** The state of the ad manager: its remote listener, if any. */
    public static class State {
        public RemoteListener ᐝ;
    }

    public final State ˊ = new State();

    public void ˏ(Object payload) throws RemoteException {
    }
}
