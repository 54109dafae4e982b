/*
 * Receiving side of the unified native ad mapper binder interface. A subclass implements
 * UnifiedNativeAdMapper, and dispatchTransaction maps each code from 2 through 22 to one method.
 * It reads wrapper arguments from data and writes results to reply. The numbering differs from
 * both other mappers: getters fill 2 to 18, then recordImpression is 19, trackView 20, trackViews
 * 21 and handleClick 22, whereas the app-install mapper puts handleClick at 11. Any sender must
 * use exactly these codes.
 */
package zalsavel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class UnifiedNativeAdMapperStub extends RemoteStub implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperStub() {
        // A client has to name this same unified descriptor string.
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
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
                // Elements must be types Parcel.writeList can write, or writing the reply fails.
                reply.writeList(images);
                break;
            case 4:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                break;
            case 5:
                NativeAdImage icon = getIcon();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, icon);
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
                double starRating = getStarRating();
                reply.writeNoException();
                // The rating travels as a double under code 8, which is advertiser's neighbour
                // here but star rating's code 7 in the app-install mapper.
                reply.writeDouble(starRating);
                break;
            case 9:
                String store = getStore();
                reply.writeNoException();
                reply.writeString(store);
                break;
            case 10:
                String price = getPrice();
                reply.writeNoException();
                reply.writeString(price);
                break;
            case 11:
                VideoController videoController = getVideoController();
                reply.writeNoException();
                // The controller is sent as a binder through writeStrongInterface, not as data.
                ParcelUtils.writeStrongInterface(reply, videoController);
                break;
            case 12:
                AdChoicesInfo adChoicesInfo = getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesInfo);
                break;
            case 13:
                ObjectWrapper mediaView = getMediaView();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, mediaView);
                break;
            case 14:
                ObjectWrapper adChoicesContent = getAdChoicesContent();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesContent);
                break;
            case 15:
                ObjectWrapper adChoicesOverlay = getAdChoicesOverlay();
                reply.writeNoException();
                ParcelUtils.writeStrongInterface(reply, adChoicesOverlay);
                break;
            case 16:
                Bundle extras = getExtras();
                reply.writeNoException();
                // ParcelUtils.writeBundle encodes the extras under code 16.
                ParcelUtils.writeBundle(reply, extras);
                break;
            case 17:
                boolean hasVideoContent = hasVideoContent();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, hasVideoContent);
                break;
            case 18:
                boolean isCustomMuted = isCustomMuted();
                reply.writeNoException();
                // isCustomMuted exists only in this interface, and code 18 carries its result
                // through ParcelUtils.writeBoolean.
                ParcelUtils.writeBoolean(reply, isCustomMuted);
                break;
            case 19:
                recordImpression();
                reply.writeNoException();
                break;
            case 20:
                trackView(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 21:
                // Java evaluates the three readStrongBinder calls left to right, so the binders
                // reach trackViews in the order the sender wrote them.
                trackViews(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()), ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()), ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 22:
                // handleClick sits at the last code, 22, in this interface.
                handleClick(ObjectWrapper.ObjectWrapperAdapter.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            // Codes 0, 1, anything above 22 and any other unlisted value return false without
            // writing to reply.
            default:
                return false;
        }
        return true;
    }
}
