/*
 * Client side of the content native ad mapper binder interface, built like
 * NativeAppInstallAdMapperProxy but with its own code numbering: headline is 2, body 4, logo 5, up
 * to trackViews at 22. Each getter sends an empty request under its code, reads one value and
 * recycles the reply. Each void method sends its wrapper arguments and reads nothing back. No
 * method here uses codes 17 or 18, and NativeContentAdMapperStub leaves them unhandled too.
 */
package zalsavel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class NativeContentAdMapperProxy extends RemoteProxy implements NativeContentAdMapper {
    NativeContentAdMapperProxy(IBinder iBinder) {
        // The descriptor string must equal the one NativeContentAdMapperStub passes.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper");
    }

    @Override
    public final String getHeadline() throws RemoteException {
        // Code 2 means headline here, whereas in the app-install mapper 2 means body, so codes
        // cannot be shared between the two interfaces.
        Parcel transactForResult = transactForResult(2, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final List getImages() throws RemoteException {
        Parcel transactForResult = transactForResult(3, obtainParcel());
        // Read with ParcelUtils.readArrayList against the stub's Parcel.writeList under code 3.
        ArrayList readArrayList = ParcelUtils.readArrayList(transactForResult);
        transactForResult.recycle();
        return readArrayList;
    }

    @Override
    public final String getBody() throws RemoteException {
        Parcel transactForResult = transactForResult(4, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final NativeAdImage getLogo() throws RemoteException {
        Parcel transactForResult = transactForResult(5, obtainParcel());
        // The logo binder is taken out before recycle, so the returned NativeAdImage does not
        // depend on the reply parcel.
        NativeAdImage asInterface = NativeAdImageFactory.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final String getCallToAction() throws RemoteException {
        Parcel transactForResult = transactForResult(6, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final String getAdvertiser() throws RemoteException {
        // Here the advertiser is a plain String under code 7, unlike the app-install mapper, whose
        // getAdvertiser returns an ObjectWrapper.
        Parcel transactForResult = transactForResult(7, obtainParcel());
        String readString = transactForResult.readString();
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final void recordImpression() throws RemoteException {
        // Code 8 has no arguments and no reply value is read.
        transact(8, obtainParcel());
    }

    @Override
    public final void handleClick(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        transact(9, obtainParcel);
    }

    @Override
    public final void trackView(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        // trackView and untrackView send the same one-wrapper payload, under codes 10 and 14; only
        // the code tells the stub which one was meant.
        transact(10, obtainParcel);
    }

    @Override
    public final boolean hasVideoContent() throws RemoteException {
        Parcel transactForResult = transactForResult(11, obtainParcel());
        // The boolean encoding pairs with ParcelUtils.writeBoolean in the stub's case 11.
        boolean readBoolean = ParcelUtils.readBoolean(transactForResult);
        transactForResult.recycle();
        return readBoolean;
    }

    @Override
    public final boolean isVideoMuted() throws RemoteException {
        Parcel transactForResult = transactForResult(12, obtainParcel());
        boolean readBoolean = ParcelUtils.readBoolean(transactForResult);
        transactForResult.recycle();
        return readBoolean;
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        Parcel transactForResult = transactForResult(13, obtainParcel());
        // Rebuilt through Bundle.CREATOR from what the stub wrote with ParcelUtils.writeBundle.
        Bundle bundle = ParcelUtils.readParcelable(transactForResult, Bundle.CREATOR);
        transactForResult.recycle();
        return bundle;
    }

    @Override
    public final void untrackView(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        transact(14, obtainParcel);
    }

    @Override
    public final ObjectWrapper getMediaView() throws RemoteException {
        Parcel transactForResult = transactForResult(15, obtainParcel());
        ObjectWrapper asInterface = ObjectWrapper.ObjectWrapperAdapter.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final VideoController getVideoController() throws RemoteException {
        Parcel transactForResult = transactForResult(16, obtainParcel());
        VideoController asInterface = VideoControllerFactory.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final AdChoicesInfo getAdChoicesInfo() throws RemoteException {
        // The code jumps from 16 to 19; codes follow the stub's case labels, not the order of
        // declaration.
        Parcel transactForResult = transactForResult(19, obtainParcel());
        AdChoicesInfo asInterface = AdChoicesInfoFactory.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final ObjectWrapper getAdChoicesContent() throws RemoteException {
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
        // The three wrappers are written in argument order, which the stub's case 22 reads back in
        // the same order.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper2);
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper3);
        transact(22, obtainParcel);
    }
}
