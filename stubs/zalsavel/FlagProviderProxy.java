// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): FlagProviderProxy.
package zalsavel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of the flag provider. Codes and write order mirror FlagProviderStub.
 */
final class FlagProviderProxy extends RemoteProxy implements FlagReader {
    FlagProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.flags.IFlagProvider");
    }

    @Override
    public void init(ObjectWrapper context) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, context);
        transact(1, data);
    }

    @Override
    public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(name);
        ParcelUtils.writeBoolean(data, defaultValue);
        data.writeInt(source);
        Parcel reply = transactForResult(2, data);
        boolean value = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return value;
    }

    @Override
    public int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(name);
        data.writeInt(defaultValue);
        data.writeInt(source);
        Parcel reply = transactForResult(3, data);
        int value = reply.readInt();
        reply.recycle();
        return value;
    }

    @Override
    public long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(name);
        data.writeLong(defaultValue);
        data.writeInt(source);
        Parcel reply = transactForResult(4, data);
        long value = reply.readLong();
        reply.recycle();
        return value;
    }

    @Override
    public String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(name);
        data.writeString(defaultValue);
        data.writeInt(source);
        Parcel reply = transactForResult(5, data);
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
