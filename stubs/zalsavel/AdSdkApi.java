// Stand-in for the IronSource SDK's publisher interface (the calls an app makes on the SDK's agent): declarations only.
package zalsavel;

import android.app.Activity;

import com.ironsource.sdk.ISNAdView.ISNAdView;

import java.util.Map;

import org.json.JSONObject;

public interface AdSdkApi {
    void loadRewardedVideo(String appKey, String userId, String demandSourceName, Map<String, String> extraParams, RewardedVideoListener listener);

    void handleRewardedVideoResponse(JSONObject response);

    void showRewardedVideo(String appKey, String userId, Map<String, String> extraParams, OfferWallListener listener);

    void showOfferWall(Map<String, String> extraParams);

    void requestOfferWallCredits(String appKey, String userId, OfferWallListener listener);

    void loadInterstitial(String appKey, String userId, String demandSourceName, Map<String, String> extraParams, InterstitialListener listener);

    void handleInterstitialLoadResponse(JSONObject response);

    boolean isInterstitialReady(String demandSourceName);

    void handleInterstitialResponse(JSONObject response);

    void loadBanner(String appKey, String userId, String demandSourceName, Map<String, String> extraParams, BannerListener listener);

    void handleBannerResponse(JSONObject response);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void setListenerPriority(String adType, String demandSourceName, int priority);

    void updateConsentInfo(JSONObject consentInfo);

    ISNAdView createAdView(Activity activity, AdViewListener listener);
}
