/*
 * Receiving side of the app-install native ad mapper binder interface. A subclass supplies the
 * NativeMapper methods, and dispatchTransaction maps each incoming code to one of them. It reads
 * any wrapper argument from data and writes the result into reply. Codes 2 to 22 are handled; any
 * other code returns false. The numbering and value formats must stay in step with
 * NativeAppInstallAdMapperProxy.
 */
package zalsavel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class NativeAppInstallAdMapperStub extends RemoteStub implements NativeMapper {
    public NativeAppInstallAdMapperStub() {
        // The descriptor string matches the one NativeAppInstallAdMapperProxy passes.
        super("com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                break;
            case 3:
                List images = getImages();
                reply.writeNoException();
                // writeList pairs with the proxy's ParcelUtils.readArrayList. Every element must
                // be a type Parcel.writeList can write, or writing fails.
                reply.writeList(images);
                break;
            case 4:
                String callToAction = getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                break;
            case 5:
                NativeAdImage nativeAdImage = getIcon();
                reply.writeNoException();
                // The image goes back as a binder, and the proxy rebuilds it with
                // NativeAdImageFactory.asInterface.
                ParcelUtils.writeStrongInterface(reply, nativeAdImage);
                break;
            case 6:
                String headline = getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                break;
            case 7:
                double starRating = getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                break;
            case 8:
                String price = getPrice();
                reply.writeNoException();
                reply.writeString(price);
                break;
            case 9:
                String store = getStore();
                reply.writeNoException();
                reply.writeString(store);
                break;
            case 10:
                recordImpression();
                reply.writeNoException();
                break;
            case 11:
                // The click target arrives as a binder and is wrapped by
                // ObjectWrapperAdapter.asInterface before the implementation sees it.
                handleClick(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 12:
                trackView(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 13:
                boolean hasVideoContent = hasVideoContent();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, hasVideoContent);
                break;
            case 14:
                boolean isVideoMuted = isVideoMuted();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, isVideoMuted);
                break;
            case 15:
                Bundle extras = getExtras();
                reply.writeNoException();
                // Written with writeBundle; the proxy reads it back through Bundle.CREATOR.
                ParcelUtils.writeBundle(reply, extras);
                break;
            case 16:
                untrackView(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 17:
                VideoController videoController = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, videoController);
                break;
            case 18:
                ObjectWrapper mediaView = getMediaView();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, mediaView);
                break;
            case 19:
                AdChoicesInfo adChoicesInfo = getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesInfo);
                break;
            case 20:
                ObjectWrapper advertiser = getAdvertiser();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, advertiser);
                break;
            case 21:
                ObjectWrapper adChoicesOverlay = getAdChoicesOverlay();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesOverlay);
                break;
            case 22:
                // Java evaluates arguments left to right, so the three readStrongBinder calls
                // consume the binders in the order the proxy wrote them.
                trackViews(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()), ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()), ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            // Unlisted codes, including 0, 1 and anything above 22, return false without writing
            // to reply.
            default:
                return false;
        }
        return true;
    }
}
