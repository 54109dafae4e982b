package zalsavel;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * The app's untagged log lines, written through Timber's planted trees. init, which the app runs at
 * start in builds that are not debug builds, also plants a tree that hands warnings and errors to
 * the crash reports: a failure with a throwable as a logged exception, anything else as a log line.
 */
public final class TimberLog {
    private TimberLog() {
    }

    public static void init() {
        Timber.plant(new CrashReportTree());
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        Timber.e(throwable, message, args);
    }

    static final class CrashReportTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (priority < Log.WARN) {
                return;
            }
            if (t != null) {
                Crashlytics.logException(t);
            } else {
                Crashlytics.log(message);
            }
        }
    }
}
