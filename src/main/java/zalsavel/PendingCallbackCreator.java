/*
 * A Parcelable.Creator that rebuilds a PendingCallback through its Parcel constructor and
 * allocates PendingCallback arrays of the requested size, whose entries start as null.
 */
package zalsavel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.gcm.PendingCallback;

public final class PendingCallbackCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PendingCallback(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingCallback[size];
    }
}
