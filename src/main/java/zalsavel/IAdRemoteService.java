/*
 * Binder interface for a remote service that exchanges ObjectWrapper values keyed by a type string
 * and version, reports its own version and sets flags. Each call can throw RemoteException.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

public interface IAdRemoteService extends IInterface {

    ObjectWrapper queryObject(ObjectWrapper objectWrapper, String type, int version) throws RemoteException;

    int getVersion() throws RemoteException;

    ObjectWrapper fetchObject(ObjectWrapper objectWrapper, String type, int version) throws RemoteException;

    int setFlag(ObjectWrapper objectWrapper, String type, boolean value) throws RemoteException;

    int updateFlag(ObjectWrapper objectWrapper, String type, boolean value) throws RemoteException;
}
