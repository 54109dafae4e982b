// Stand-in for the IronSource SDK's ad-view controller of its web controller (the anonymous class IronSourceWebView$1 of the app's build): holds the web controller.
package com.ironsource.sdk.controller;

public class IronSourceWebView$1 {
    final IronSourceWebView view;

    public IronSourceWebView$1(IronSourceWebView view) {
        this.view = view;
    }
}
