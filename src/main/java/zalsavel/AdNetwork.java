/*
 * Contract for an ad adapter: connect it to an activity, request and show ads, report whether it
 * is ready, and forward events to a status listener, a request listener and a callback.
 */
package zalsavel;

import android.app.Activity;

public interface AdNetwork {
    boolean isReady();

    void pause();

    void setListener(ProviderStatusListener providerStatusListener);

    void setCallback(AdNetworkCallback adNetworkCallback);

    String getPlacementId();

    void setRequestListener(ProviderListener providerListener);

    void requestAd();

    /**
     * Shows an ad if this adapter is ready
     */
    void showAd();

    void connect(Activity activity);
}
