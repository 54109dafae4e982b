// Stand-in for Fabric Crashlytics: keeps the log lines, exceptions and keys it is given (static lists); sends nothing.
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/**
 * getInstance creates an instance on first use here, while the real Crashlytics takes it from
 * Fabric, which must be initialized first.
 */
public class Crashlytics extends Kit {
    private static volatile Crashlytics instance;

    public final Answers answers = new Answers();
    public final CrashlyticsCore core = new CrashlyticsCore();

    public Crashlytics() {
        instance = this;
    }

    public static Crashlytics getInstance() {
        if (instance == null) {
            synchronized (Crashlytics.class) {
                if (instance == null) {
                    new Crashlytics();
                }
            }
        }
        return instance;
    }

    public static void log(String msg) {
        getInstance().core.log(msg);
    }

    public static void logException(Throwable throwable) {
        getInstance().core.logException(throwable);
    }
}
