/*
 * Binder interface with two remote calls, each taking a wrapped object, an API string, a request
 * code and wrapped data, and returning a wrapped result.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteServiceInterface extends IInterface {
    ObjectWrapper invokeRemote(ObjectWrapper obj, String API, int requestCode, ObjectWrapper data) throws RemoteException;

    ObjectWrapper invokeRemoteAsync(ObjectWrapper obj, String API, int requestCode, ObjectWrapper data) throws RemoteException;
}
