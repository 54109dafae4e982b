// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): FlagReader.
package zalsavel;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote flag provider: each getter returns the flag's value, or the given default when the flag
 * is unknown. Served by FlagProviderStub, reached through FlagProviderProxy.
 */
public interface FlagReader extends IInterface {
    void init(ObjectWrapper context) throws RemoteException;

    boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException;
}
