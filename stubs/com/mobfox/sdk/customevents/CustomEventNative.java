// Stand-in for the MobFox SDK's CustomEventNative: the network adapter that tracks clicks on a native ad's views.
package com.mobfox.sdk.customevents;

import android.view.View;

public interface CustomEventNative {
    void registerViewForInteraction(View view);
}
