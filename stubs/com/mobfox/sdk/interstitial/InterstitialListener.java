// Stand-in for the MobFox SDK's InterstitialListener: told how an interstitial load and show go.
package com.mobfox.sdk.interstitial;

public interface InterstitialListener {
    void onInterstitialLoaded(Interstitial interstitial);

    void onInterstitialFailed(String error);

    void onInterstitialClosed();

    void onInterstitialFinished();

    void onInterstitialClicked();

    void onInterstitialShown();
}
