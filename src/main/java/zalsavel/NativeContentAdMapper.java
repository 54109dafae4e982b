/*
 * Operations of a content-style native ad mapper that can be called across processes.
 * NativeContentAdMapperProxy implements them by sending binder transactions, and subclasses of
 * NativeContentAdMapperStub implement them locally and receive those calls. Every method can throw
 * RemoteException.
 */
package zalsavel;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface NativeContentAdMapper extends IInterface {
    String getAdvertiser() throws RemoteException;

    void recordImpression() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    NativeAdImage getLogo() throws RemoteException;

    ObjectWrapper getAdChoicesOverlay() throws RemoteException;

    /**
     * Raw List; across binder its elements come from Parcel.writeList data, so callers must cast
     * each one.
     */
    List getImages() throws RemoteException;

    void handleClick(ObjectWrapper objectWrapper) throws RemoteException;

    AdChoicesInfo getAdChoicesInfo() throws RemoteException;

    String getBody() throws RemoteException;

    void trackView(ObjectWrapper objectWrapper) throws RemoteException;

    String getCallToAction() throws RemoteException;

    void untrackView(ObjectWrapper objectWrapper) throws RemoteException;

    VideoController getVideoController() throws RemoteException;

    ObjectWrapper getAdChoicesContent() throws RemoteException;

    String getHeadline() throws RemoteException;

    void trackViews(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2, ObjectWrapper objectWrapper3) throws RemoteException;

    ObjectWrapper getMediaView() throws RemoteException;

    boolean isVideoMuted() throws RemoteException;

    boolean hasVideoContent() throws RemoteException;
}
