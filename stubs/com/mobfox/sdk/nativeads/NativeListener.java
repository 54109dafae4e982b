// Stand-in for the MobFox SDK's NativeListener: told when a native ad is ready, fails or is clicked.
package com.mobfox.sdk.nativeads;

import com.mobfox.sdk.customevents.CustomEventNative;

public interface NativeListener {
    void onNativeReady(Native nativeLoader, CustomEventNative event, NativeAd ad);

    void onNativeError(Exception e);

    void onNativeClick(NativeAd ad);
}
