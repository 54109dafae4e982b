/*
 * Android binder interface with a single call that notifies a callback by its integer id.
 */
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICallbackService extends IInterface {
  void notifyCallback(int callbackId) throws RemoteException;
}
