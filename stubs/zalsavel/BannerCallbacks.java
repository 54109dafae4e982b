// Stand-in for the IronSource SDK's banner callbacks from its web controller: declarations only.
package zalsavel;

public interface BannerCallbacks {
    void onInitSuccess(AdConstants.AdType adType, String demandSourceName, RewardedVideoInitInfo initInfo);

    void onInitFailed(AdConstants.AdType adType, String demandSourceName, String errorMessage);

    void onAdClicked(AdConstants.AdType adType, String demandSourceName);

    void onBannerLoadSuccess(String demandSourceName);

    void onBannerLoadFailed(String demandSourceName, String errorMessage);
}
