// Stand-in for the IronSource SDK's "interstitial already loaded" task (the anonymous class IronSourceWebView$3 of the app's build): reports the load success to the interstitial callbacks.
package com.ironsource.sdk.controller;

public class IronSourceWebView$3 implements Runnable {
    private final IronSourceWebView view;
    private final String demandSourceName;

    public IronSourceWebView$3(IronSourceWebView view, String demandSourceName) {
        this.view = view;
        this.demandSourceName = demandSourceName;
    }

    @Override
    public void run() {
        if (view.interstitialCallbacks != null) {
            view.interstitialCallbacks.onInterstitialLoadSuccess(demandSourceName);
        }
    }
}
