// Stand-in for the IronSource SDK's rewarded-video callbacks from its web controller: declarations only.
package zalsavel;

import org.json.JSONObject;

public interface RewardedVideoCallbacks {
    void onInitSuccess(AdConstants.AdType adType, String demandSourceName, RewardedVideoInitInfo initInfo);

    void onInitFailed(AdConstants.AdType adType, String demandSourceName, String errorMessage);

    void onRewardedVideoNoMoreOffers(String demandSourceName);

    void onRewardedVideoAdCredited(String demandSourceName, int credits);

    void onAdClosed(AdConstants.AdType adType, String demandSourceName);

    void onRewardedVideoShowFailed(String demandSourceName, String errorMessage);

    void onAdClicked(AdConstants.AdType adType, String demandSourceName);

    void onEventNotificationReceived(AdConstants.AdType adType, String demandSourceName, String notification, JSONObject params);

    void onAdOpened(AdConstants.AdType adType, String demandSourceName);
}
