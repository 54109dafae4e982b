// Stand-in for the Flurry SDK's FlurryAdBannerListener: told how a banner fetch goes.
package com.flurry.android.ads;

public interface FlurryAdBannerListener {
    void onFetched(FlurryAdBanner adBanner);

    void onError(FlurryAdBanner adBanner, FlurryAdErrorType adErrorType, int errorCode);
}
