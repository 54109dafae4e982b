// Stand-in for the Fyber (Inneractive) SDK's InneractiveAdManager: records the app id it is started with; no network.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {
    private static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }
}
