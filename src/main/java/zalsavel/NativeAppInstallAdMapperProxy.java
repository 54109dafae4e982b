/*
 * Client side of a binder interface for an app-install native ad mapper. Each method takes a
 * request parcel from obtainParcel and adds any wrapper arguments. It sends the parcel under a
 * fixed transaction code through the inherited transact or transactForResult, and a getter then
 * reads one value from the reply. The codes here must equal the case labels in
 * NativeAppInstallAdMapperStub.dispatchTransaction, which runs the real implementation on the
 * receiving side; getHeadline is 6 on both sides, for instance. Each getter recycles its reply
 * once the value is read, so no reply parcel outlives its call.
 */
package zalsavel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NativeAppInstallAdMapperProxy extends RemoteProxy implements NativeMapper {
    /**
     * Passes the same interface descriptor string as NativeAppInstallAdMapperStub's constructor,
     * so both ends name one interface.
     */
    NativeAppInstallAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
    }

    @Override
    public final String getBody() throws RemoteException {
        // Code 2 goes out with an empty request. The reply holds a single string, which Parcel's
        // string format allows to be null.
        Parcel transactForResult = transactForResult(2, obtainParcel());
        String readString = transactForResult.readString();
        // The reply is recycled only after its value has been copied out; reading it afterwards
        // would use a parcel already handed back.
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final List getImages() throws RemoteException {
        Parcel transactForResult = transactForResult(3, obtainParcel());
        // The stub writes this list with Parcel.writeList. ParcelUtils.readArrayList must read
        // that same layout, and the raw type leaves element types unchecked.
        ArrayList readArrayList = ParcelUtils.readArrayList(transactForResult);
        transactForResult.recycle();
        return readArrayList;
    }

    @Override
    public final String getCallToAction() throws RemoteException {
        Parcel transactForResult = transactForResult(4, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final NativeAdImage getIcon() throws RemoteException {
        Parcel transactForResult = transactForResult(5, obtainParcel());
        // The reply carries a binder, not data. It is taken out before recycle and wrapped by
        // NativeAdImageFactory.asInterface, so the handle does not depend on the parcel.
        NativeAdImage asInterface = NativeAdImageFactory.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final String getHeadline() throws RemoteException {
        Parcel transactForResult = transactForResult(6, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final double getStarRating() throws RemoteException {
        Parcel transactForResult = transactForResult(7, obtainParcel());
        // The stub writes the rating with writeDouble under the same code 7.
        double readDouble = transactForResult.readDouble();
        transactForResult.recycle();
        return readDouble;
    }

    @Override
    public final String getPrice() throws RemoteException {
        Parcel transactForResult = transactForResult(8, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final String getStore() throws RemoteException {
        Parcel transactForResult = transactForResult(9, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final void recordImpression() throws RemoteException {
        // Code 10 carries no arguments and no reply value is read, so a failure can only reach the
        // caller as a RemoteException.
        transact(10, obtainParcel());
    }

    @Override
    public final void handleClick(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The wrapper goes out through writeStrongInterface, and the stub's case 11 reads it back
        // with readStrongBinder.
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        transact(11, obtainParcel);
    }

    @Override
    public final void trackView(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        transact(12, obtainParcel);
    }

    @Override
    public final boolean hasVideoContent() throws RemoteException {
        Parcel transactForResult = transactForResult(13, obtainParcel());
        // ParcelUtils.readBoolean here pairs with ParcelUtils.writeBoolean in the stub; both ends
        // must keep that pair to agree on the encoding.
        boolean readBoolean = ParcelUtils.readBoolean(transactForResult);
        transactForResult.recycle();
        return readBoolean;
    }

    @Override
    public final boolean isVideoMuted() throws RemoteException {
        Parcel transactForResult = transactForResult(14, obtainParcel());
        boolean readBoolean = ParcelUtils.readBoolean(transactForResult);
        transactForResult.recycle();
        return readBoolean;
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        Parcel transactForResult = transactForResult(15, obtainParcel());
        // The stub writes this with ParcelUtils.writeBundle and it is rebuilt here through
        // Bundle.CREATOR; changing one side's helper alone would misread the reply.
        Bundle bundle = ParcelUtils.readParcelable(transactForResult, Bundle.CREATOR);
        transactForResult.recycle();
        return bundle;
    }

    @Override
    public final void untrackView(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        transact(16, obtainParcel);
    }

    @Override
    public final VideoController getVideoController() throws RemoteException {
        Parcel transactForResult = transactForResult(17, obtainParcel());
        VideoController asInterface = VideoControllerFactory.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapper getMediaView() throws RemoteException {
        Parcel transactForResult = transactForResult(18, obtainParcel());
        // The ObjectWrapper is rebuilt from a binder by ObjectWrapperAdapter.asInterface;
        // getAdvertiser and getAdChoicesOverlay take the same path under codes 20 and 21.
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperAdapter.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final AdChoicesInfo getAdChoicesInfo() throws RemoteException {
        Parcel transactForResult = transactForResult(19, obtainParcel());
        AdChoicesInfo asInterface = AdChoicesInfoFactory.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapper getAdvertiser() throws RemoteException {
        Parcel transactForResult = transactForResult(20, obtainParcel());
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperAdapter.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapper getAdChoicesOverlay() throws RemoteException {
        Parcel transactForResult = transactForResult(21, obtainParcel());
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperAdapter.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final void trackViews(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ObjectWrapper objectWrapper3) throws RemoteException {
        // The three wrappers are written in argument order. The stub's case 22 reads them back in
        // that order, so the first wrapper here becomes the first argument there.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper2);
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper3);
        transact(22, obtainParcel);
    }
}
