// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): NativeMapper.
package zalsavel;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Contract for the app install ad mapper, carried across a binder by
 * NativeAppInstallAdMapperProxy and served by NativeAppInstallAdMapperStub. The transaction code
 * of each method is fixed in the stub and the proxy.
 */
public interface NativeMapper extends IInterface {
    String getBody() throws RemoteException;

    List getImages() throws RemoteException;

    String getCallToAction() throws RemoteException;

    NativeAdImage getIcon() throws RemoteException;

    String getHeadline() throws RemoteException;

    double getStarRating() throws RemoteException;

    String getPrice() throws RemoteException;

    String getStore() throws RemoteException;

    void recordImpression() throws RemoteException;

    void handleClick(ObjectWrapper objectWrapper) throws RemoteException;

    void trackView(ObjectWrapper objectWrapper) throws RemoteException;

    boolean hasVideoContent() throws RemoteException;

    boolean isVideoMuted() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    void untrackView(ObjectWrapper objectWrapper) throws RemoteException;

    VideoController getVideoController() throws RemoteException;

    ObjectWrapper getMediaView() throws RemoteException;

    AdChoicesInfo getAdChoicesInfo() throws RemoteException;

    ObjectWrapper getAdvertiser() throws RemoteException;

    ObjectWrapper getAdChoicesOverlay() throws RemoteException;

    void trackViews(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ObjectWrapper objectWrapper3) throws RemoteException;
}
