/*
 * Binder interface exposing one int value that can fail remotely.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

public interface IntValueProvider extends IInterface {

    int getValue() throws RemoteException;

}
