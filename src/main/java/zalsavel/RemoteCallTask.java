/*
 * Runnable that passes an ad payload through the host, then hands the payload's inner value to the
 * host; a RemoteException is logged, not rethrown.
 */
package zalsavel;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzbb;

public final class RemoteCallTask implements Runnable {

    private final zzbb host;
    private final AdPayload payload;

    public RemoteCallTask(zzbb host, AdPayload payload) {
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            zzbb z = host;
            // Nothing is sent when this nested field is null.
            if (z.ˊ.ᐝ != null) {
                z.ˊ.ᐝ.ˏ(payload);
                z.ˏ(payload.getPayload());
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }
}
