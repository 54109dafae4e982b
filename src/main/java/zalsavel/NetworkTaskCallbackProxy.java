/*
 * Client-side binder proxy for the INetworkTaskCallback interface. notifyCallback sends one int
 * argument through RemoteProxy's transact under transaction code 2.
 */
package zalsavel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NetworkTaskCallbackProxy extends RemoteProxy implements ICallbackService {

    public NetworkTaskCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gcm.INetworkTaskCallback");
    }

    @Override
    public final void notifyCallback(int callback) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(callback);
        transact(2, obtainParcel);
    }
}
