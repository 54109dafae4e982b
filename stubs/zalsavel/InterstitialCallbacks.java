// Stand-in for the IronSource SDK's interstitial callbacks from its web controller: declarations only.
package zalsavel;

import org.json.JSONObject;

public interface InterstitialCallbacks {
    void onInitSuccess(AdConstants.AdType adType, String demandSourceName, RewardedVideoInitInfo initInfo);

    void onInitFailed(AdConstants.AdType adType, String demandSourceName, String errorMessage);

    void onAdClosed(AdConstants.AdType adType, String demandSourceName);

    void onAdClicked(AdConstants.AdType adType, String demandSourceName);

    void onEventNotificationReceived(AdConstants.AdType adType, String demandSourceName, String notification, JSONObject params);

    void onAdOpened(AdConstants.AdType adType, String demandSourceName);

    void onInterstitialLoadSuccess(String demandSourceName);

    void onInterstitialLoadFailed(String demandSourceName, String errorMessage);

    void onInterstitialShowSuccess(String demandSourceName);

    void onInterstitialShowFailed(String demandSourceName, String errorMessage);
}
