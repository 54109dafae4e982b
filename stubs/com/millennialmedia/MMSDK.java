// Stand-in for the Millennial Media SDK's MMSDK: keeps its start-up settings; no network.
package com.millennialmedia;

import android.app.Application;

/**
 * Records settings only; setAppInfo throws until initialize has run.
 */
public class MMSDK {
    private static boolean initialized;
    private static boolean consentRequired;
    private static AppInfo appInfo;

    public static void initialize(Application application) throws MMException {
        initialized = true;
    }

    public static void setConsentRequired(boolean required) {
        consentRequired = required;
    }

    public static void setAppInfo(AppInfo info) throws MMException {
        if (!initialized) {
            throw new MMException("MMSDK must be initialized before setting app info");
        }
        appInfo = info;
    }
}
