// Stand-in for Fabric Crashlytics' CrashlyticsCore: keeps the keys, user name, log lines and exceptions it is given; sends nothing.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {
    /** Every log line and exception given to any CrashlyticsCore, in order. */
    public static final List<String> LOGGED_LINES = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Throwable> LOGGED_EXCEPTIONS = Collections.synchronizedList(new ArrayList<Throwable>());

    private final Map<String, String> keys = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private volatile String userName;

    public void setString(String key, String value) {
        keys.put(key, value);
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public void log(String msg) {
        LOGGED_LINES.add(msg);
    }

    public void logException(Throwable throwable) {
        LOGGED_EXCEPTIONS.add(throwable);
    }
}
