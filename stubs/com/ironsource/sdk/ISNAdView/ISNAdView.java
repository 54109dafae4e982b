// Stand-in for the IronSource SDK's banner ad view: an empty frame that keeps its container id, listener and delegate; shows nothing.
package com.ironsource.sdk.ISNAdView;

import android.app.Activity;
import android.widget.FrameLayout;

import zalsavel.AdViewDelegate;
import zalsavel.AdViewListener;

public class ISNAdView extends FrameLayout {
    private final String containerId;
    private final AdViewListener listener;
    private AdViewDelegate delegate;

    public ISNAdView(Activity activity, String containerId, AdViewListener listener) {
        super(activity);
        this.containerId = containerId;
        this.listener = listener;
    }

    public void setControllerDelegate(AdViewDelegate delegate) {
        this.delegate = delegate;
    }
}
