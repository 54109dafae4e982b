/*
 * Operations of a unified native ad mapper. It joins store fields (price, store, star rating,
 * icon) with an advertiser string and an AdChoices content view, and adds isCustomMuted. Unlike
 * the other two mappers it has no untrackView. UnifiedNativeAdMapperStub implements the receiving
 * side, and its case labels, not the order declared here, give each method its transaction code.
 * Every method can throw RemoteException.
 */
package zalsavel;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface UnifiedNativeAdMapper extends IInterface {
    String getPrice() throws RemoteException;

    void recordImpression() throws RemoteException;

    double getStarRating() throws RemoteException;

    VideoController getVideoController() throws RemoteException;

    String getBody() throws RemoteException;

    AdChoicesInfo getAdChoicesInfo() throws RemoteException;

    NativeAdImage getIcon() throws RemoteException;

    ObjectWrapper getAdChoicesOverlay() throws RemoteException;

    String getCallToAction() throws RemoteException;

    String getHeadline() throws RemoteException;

    void handleClick(ObjectWrapper objectWrapper) throws RemoteException;

    void trackViews(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ObjectWrapper objectWrapper3) throws RemoteException;

    Bundle getExtras() throws RemoteException;

    ObjectWrapper getMediaView() throws RemoteException;

    List getImages() throws RemoteException;

    void trackView(ObjectWrapper objectWrapper) throws RemoteException;

    ObjectWrapper getAdChoicesContent() throws RemoteException;

    boolean hasVideoContent() throws RemoteException;

    String getAdvertiser() throws RemoteException;

    boolean isCustomMuted() throws RemoteException;

    String getStore() throws RemoteException;
}
