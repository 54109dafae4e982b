// Stand-in for the MobFox SDK's BannerListener: told how a banner load goes.
package com.mobfox.sdk.bannerads;

import android.view.View;

public interface BannerListener {
    void onBannerLoaded(View banner);

    void onBannerError(View banner, Exception e);
}
