// Stand-in for the IronSource SDK's offerwall calls: no offerwall is served, so show reports a show failure to the registered listener on the main thread.
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class IronSourceOfferwall {
    private IronSourceOfferwall() {
    }

    public static void resume(Activity activity) {
    }

    public static void pause(Activity activity) {
    }

    public static void show(String placementName) {
        final OfferwallListener listener = IronSourceSdk.getInstance().listeners.offerwallListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onShowFail(new IronSourceError(509, "Offerwall not available"));
                }
            });
        }
    }
}
