package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. Each call throws RemoteException when the cross-process call fails.
 */
public interface RemoteServiceInterface extends IInterface {
    RemoteObjectWrapper invokeRemote(RemoteObjectWrapper obj, String API, int requestCode, RemoteObjectWrapper data) throws RemoteException;

    RemoteObjectWrapper invokeRemoteAsync(RemoteObjectWrapper obj, String API, int requestCode, RemoteObjectWrapper data) throws RemoteException;
}
