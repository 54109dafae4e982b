// Stand-in for the IronSource SDK's web-controller banner listener (what the SDK tells the app): declarations only.
package zalsavel;

public interface BannerListener {
    void onBannerInitSuccess();

    void onBannerInitFailed(String errorMessage);

    void onBannerClick();

    void onBannerLoadSuccess();

    void onBannerLoadFail(String errorMessage);
}
