/*
 * Callback that an ad adapter notifies with progress, closing, load results and its own instance.
 */
package zalsavel;

public interface AdNetworkCallback {
    void onProgress(int progress);

    void setAd(AdNetwork adNetwork);

    void onClose();

    void onAdLoaded(AdNetwork adNetwork);
}
