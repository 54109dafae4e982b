/*
 * Holds one process-wide logger in a static field guarded by the class lock. get creates a
 * DEBUG-level DefaultLogger if setLogger has not been called. tag builds prefixed names for log
 * calls.
 */
package zalsavel;

import android.util.Log;

public abstract class WorkLogger {

    private static final int MAX_TAG_LENGTH = 20;
    private static WorkLogger sLogger;

    public static synchronized void setLogger(WorkLogger logger) {
        sLogger = logger;
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    public static String tag(String tag) {
        // Keep at most the first 20 characters of the tag, so that the
        // prefixed tag stays within 23 characters.
        StringBuilder sb = new StringBuilder(3 + MAX_TAG_LENGTH);
        sb.append("WM-");
        // An 11-character tag such as "InputMerger" is kept whole, giving "WM-InputMerger". A
        // 24-character tag is cut to 20, giving 23 characters in total. A null tag throws
        // NullPointerException.
        sb.append(tag.length() >= MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag);
        return sb.toString();
    }

    public static synchronized WorkLogger get() {
        if (sLogger == null) {
            // Created lazily, so a logger set earlier with setLogger is never replaced.
            sLogger = new DefaultLogger(Log.DEBUG);
        }
        return sLogger;
    }

    public static final class DefaultLogger extends WorkLogger {
        private int level;

        public DefaultLogger(int level) {
            this.level = level;
        }
    }

}
