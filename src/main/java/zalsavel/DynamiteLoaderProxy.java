/*
 * Client-side Binder proxy for the dynamite loader interface named in the constructor. Each method
 * writes its arguments into a request Parcel in a fixed order, sends it under a numbered
 * transaction code through transactForResult, reads one value from the reply and then recycles the
 * reply. The write order and the codes must match what the remote side reads, or arguments will be
 * misread or a different remote method will run.
 */
package zalsavel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxy implements IAdRemoteService {
  public DynamiteLoaderProxy(final IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
  }

  @Override
  public final ObjectWrapper queryObject(final ObjectWrapper objectWrapper, final String s,
      final int n) throws RemoteException {
    final Parcel request = obtainParcel();
    ParcelUtils.writeStrongInterface(request, objectWrapper);
    request.writeString(s);
    request.writeInt(n);
    // Transaction code 2. Codes 2 to 6 each belong to one method below, and renumbering any of
    // them would call a different remote method.
    final Parcel reply = transactForResult(2, request);
    final ObjectWrapper result = ObjectWrapper.ObjectWrapperAdapter.asInterface(reply.readStrongBinder());
    // The reply is recycled only after its value has been read, because a recycled Parcel goes
    // back to the pool.
    reply.recycle();
    return result;
  }

  @Override
  public final int updateFlag(final ObjectWrapper objectWrapper, final String s,
      final boolean b) throws RemoteException {
    final Parcel request = obtainParcel();
    ParcelUtils.writeStrongInterface(request, objectWrapper);
    request.writeString(s);
    // Same argument layout as updateFlag, with the boolean written through ParcelUtils, but this
    // call is sent with code 5.
    ParcelUtils.writeBoolean(request, b);
    final Parcel reply = transactForResult(3, request);
    final int result = reply.readInt();
    reply.recycle();
    return result;
  }

  @Override
  public final ObjectWrapper fetchObject(final ObjectWrapper objectWrapper, final String s,
      final int n) throws RemoteException {
    final Parcel request = obtainParcel();
    ParcelUtils.writeStrongInterface(request, objectWrapper);
    request.writeString(s);
    request.writeInt(n);
    // Same arguments as queryObject, sent under code 4 instead of 2.
    final Parcel reply = transactForResult(4, request);
    final ObjectWrapper result = ObjectWrapper.ObjectWrapperAdapter.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  @Override
  public final int setFlag(final ObjectWrapper objectWrapper, final String s,
      final boolean b) throws RemoteException {
    final Parcel request = obtainParcel();
    ParcelUtils.writeStrongInterface(request, objectWrapper);
    request.writeString(s);
    ParcelUtils.writeBoolean(request, b);
    final Parcel reply = transactForResult(5, request);
    final int result = reply.readInt();
    reply.recycle();
    return result;
  }

  @Override
  public final int getVersion() throws RemoteException {
    // Sends a request with no arguments under code 6 and reads a single int from the reply.
    final Parcel reply = transactForResult(6, obtainParcel());
    final int result = reply.readInt();
    reply.recycle();
    return result;
  }
}
