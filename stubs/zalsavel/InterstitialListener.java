// Stand-in for the IronSource SDK's interstitial listener (what the SDK tells the app): declarations only.
package zalsavel;

import org.json.JSONObject;

public interface InterstitialListener {
    void onInterstitialInitSuccess();

    void onInterstitialInitFailed(String errorMessage);

    void onInterstitialClose();

    void onInterstitialClick();

    void onInterstitialEventNotificationReceived(String notification, JSONObject params);

    void onInterstitialOpen();

    void onInterstitialLoadSuccess();

    void onInterstitialLoadFailed(String errorMessage);

    void onInterstitialShowSuccess();

    void onInterstitialShowFailed(String errorMessage);
}
