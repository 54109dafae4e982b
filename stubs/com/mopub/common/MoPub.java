// Stand-in for the MoPub SDK's MoPub: records that the SDK was started; no network.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    private static SdkConfiguration configuration;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        configuration = sdkConfiguration;
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}
