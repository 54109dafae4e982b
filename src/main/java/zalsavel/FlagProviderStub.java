/*
 * Server-side Binder stub for the com.google.android.gms.flags.IFlagProvider interface.
 * dispatchTransaction unpacks each incoming call from a Parcel, runs the matching FlagReader
 * method on this object and writes the result to the reply. asInterface turns an IBinder into a
 * FlagReader. It returns the local object when queryLocalInterface finds one and wraps the binder
 * in a FlagProviderProxy otherwise.
 */
package zalsavel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;


public abstract class FlagProviderStub extends RemoteStub implements FlagReader {
    public static FlagReader asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        }

        // The descriptor must match the one passed to the constructor, or queryLocalInterface will
        // not find this object.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
        FlagReader flagReader;
        if(localInterface instanceof FlagReader) {
            flagReader = FlagReader.class.cast(localInterface);
        }
        else {
            flagReader = new FlagProviderProxy(binder);
        }

        return flagReader;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 5 select init and the boolean, int, long and string getters. Each getter
        // reads a key, a default of its own type and a trailing int, in that order. The caller
        // must write its arguments in exactly this sequence.
        switch(code) {
            case 1: {
                this.init(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                // writeNoException goes before any result so the caller can read the status first
                // and then the value.
                reply.writeNoException();
                break;
            }
            case 2: {
                boolean booleanValue = this.getBooleanFlagValue(data.readString(), ParcelUtils.readBoolean(data), data.readInt());
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, booleanValue);
                break;
            }
            case 3: {
                int intValue = this.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(intValue);
                break;
            }
            case 4: {
                long longValue = this.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                reply.writeNoException();
                reply.writeLong(longValue);
                break;
            }
            case 5: {
                String stringValue = this.getStringFlagValue(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeString(stringValue);
                break;
            }
            default: {
                // An unknown code returns false to report that the transaction was not handled.
                return false;
            }
        }

        return true;
    }

    public FlagProviderStub() {
        super("com.google.android.gms.flags.IFlagProvider");
    }
}
