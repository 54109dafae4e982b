/*
 * Receiving side of the content native ad mapper interface. A subclass provides the
 * NativeContentAdMapper methods, and dispatchTransaction routes codes 2 to 16 and 19 to 22 to
 * them. It decodes wrapper arguments from data and encodes results into reply in the formats
 * NativeContentAdMapperProxy reads. Codes 17 and 18, like any other unlisted code, reach the
 * default branch and return false.
 */
package zalsavel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class NativeContentAdMapperStub extends RemoteStub implements NativeContentAdMapper {
    public NativeContentAdMapperStub() {
        // The descriptor string matches NativeContentAdMapperProxy's.
        super("com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2:
                String headline = getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                break;
            case 3:
                List images = getImages();
                reply.writeNoException();
                // Elements must be types Parcel.writeList supports; the proxy reads them with
                // ParcelUtils.readArrayList.
                reply.writeList(images);
                break;
            case 4:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                break;
            case 5:
                NativeAdImage logo = getLogo();
                reply.writeNoException();
                // The logo goes back as a binder and the proxy wraps it with
                // NativeAdImageFactory.asInterface.
                ParcelUtils.writeStrongInterface(reply, logo);
                break;
            case 6:
                String callToAction = getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                break;
            case 7:
                String advertiser = getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                break;
            case 8:
                recordImpression();
                reply.writeNoException();
                break;
            case 9:
                // The click target is read as a binder and wrapped by
                // ObjectWrapperAdapter.asInterface before the call.
                handleClick(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 10:
                trackView(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 11:
                boolean hasVideoContent = hasVideoContent();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, hasVideoContent);
                break;
            case 12:
                boolean isVideoMuted = isVideoMuted();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, isVideoMuted);
                break;
            case 13:
                Bundle extras = getExtras();
                reply.writeNoException();
                // Written with writeBundle, which the proxy reads back through Bundle.CREATOR.
                ParcelUtils.writeBundle(reply, extras);
                break;
            case 14:
                untrackView(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 15:
                ObjectWrapper mediaView = getMediaView();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, mediaView);
                break;
            case 16:
                VideoController videoController = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, videoController);
                break;
            case 19:
                AdChoicesInfo adChoicesInfo = getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesInfo);
                break;
            case 20:
                ObjectWrapper adChoicesContent = getAdChoicesContent();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesContent);
                break;
            case 21:
                ObjectWrapper adChoicesOverlay = getAdChoicesOverlay();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesOverlay);
                break;
            case 22:
                // Java's left-to-right argument evaluation makes the three binder reads follow the
                // order the proxy wrote them.
                trackViews(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()), ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()), ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
