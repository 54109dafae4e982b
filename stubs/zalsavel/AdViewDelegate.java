// Stand-in for the IronSource SDK's ad-view delegate: links the web controller and the latest ad view.
package zalsavel;

import com.ironsource.sdk.ISNAdView.ISNAdView;
import com.ironsource.sdk.controller.IronSourceWebView$1;

public class AdViewDelegate {
    public IronSourceWebView$1 controller;
    public ISNAdView adView;
}
