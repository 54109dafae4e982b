// Stand-in for the IronSource SDK's rewarded-video listener (what the SDK tells the app): declarations only.
package zalsavel;

import org.json.JSONObject;

public interface RewardedVideoListener {
    void onRVInitSuccess(RewardedVideoInitInfo initInfo);

    void onRVInitFail(String errorMessage);

    void onRVNoMoreOffers();

    void onRVAdCredited(int credits);

    void onRVAdClosed();

    void onRVShowFail(String errorMessage);

    void onRVAdClicked();

    void onRVEventNotificationReceived(String notification, JSONObject params);

    void onRVAdOpened();
}
