/*
 * Each Logger pairs a tag with a minimum priority. Every level method funnels into print, which
 * filters the line, formats it, appends any stack trace, and writes it to Logcat and then to the
 * shared printers. The printers are static, so a printer added anywhere receives the lines of
 * every Logger.
 */
package zalsavel;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tagged logger over android.util.Log. Built with builder().tag(..).logLevel(..).build(); lines
 * below the level (an android.util.Log priority) are dropped. Messages are String.format patterns
 * when arguments are given. Every printed line also goes to the printers added with addPrinter.
 */
public final class Logger {
    /**
     * Copy-on-write means the print loop walks a snapshot, so printers can be added from any
     * thread while lines are being printed.
     */
    private static final List<LogPrinter> printers = new CopyOnWriteArrayList<>();
    /**
     * Level VERBOSE lets every line through; the static log method and getDefault use this logger.
     */
    private static final Logger defaultLogger = new Logger("MangaRock", Log.VERBOSE);

    public final String tag;
    public final int level;

    private Logger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder create() {
        return builder();
    }

    public static Builder newBuilder() {
        return builder();
    }

    public static Logger getDefault() {
        return defaultLogger;
    }

    public static Logger tag(String tag) {
        // Unlike withTag, this starts at VERBOSE instead of keeping an existing level.
        return new Logger(tag, Log.VERBOSE);
    }

    public Logger withTag(String tag) {
        return new Logger(tag, level);
    }

    public static void addPrinter(LogPrinter printer) {
        printers.add(printer);
    }

    /**
     * Logs a failure with the default logger's tag.
     */
    public static void log(Throwable throwable, String message, Object... args) {
        // Goes out at ERROR, which the default logger's VERBOSE level never drops.
        defaultLogger.print(Log.ERROR, throwable, message, args);
    }

    public void log(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public void verbose(String message, Object... args) {
        print(Log.VERBOSE, null, message, args);
    }

    public void v(String message, Object... args) {
        print(Log.VERBOSE, null, message, args);
    }

    public void debug(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public void d(String message, Object... args) {
        print(Log.DEBUG, null, message, args);
    }

    public void info(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public void i(String message, Object... args) {
        print(Log.INFO, null, message, args);
    }

    public void warn(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    public void warn(Throwable throwable, String message, Object... args) {
        print(Log.WARN, throwable, message, args);
    }

    public void w(String message, Object... args) {
        print(Log.WARN, null, message, args);
    }

    public void error(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public void error(Throwable throwable, String message, Object... args) {
        print(Log.ERROR, throwable, message, args);
    }

    public void e(String message, Object... args) {
        print(Log.ERROR, null, message, args);
    }

    public void e(Throwable throwable, String message, Object... args) {
        print(Log.ERROR, throwable, message, args);
    }

    public void exception(Throwable throwable, String message, Object... args) {
        print(Log.ERROR, throwable, message, args);
    }

    private void print(int priority, Throwable throwable, String message, Object... args) {
        // Android priorities rise with severity. With level INFO (4), a debug line (3) is dropped
        // and a warn line (5) passes.
        if (priority < level) {
            return;
        }
        String text = message;
        // The message is a pattern only when arguments are given. "100%" with no arguments prints
        // as is, while a pattern that does not fit its arguments makes String.format throw.
        if (text != null && args != null && args.length > 0) {
            text = String.format(text, args);
        }
        if (throwable != null) {
            // A null message with a throwable gives "null" followed by the trace.
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        // String.valueOf turns a null message with no throwable into "null".
        Log.println(priority, tag, String.valueOf(text));
        for (LogPrinter printer : printers) {
            printer.log(tag, String.valueOf(text), priority);
        }
    }

    public static final class Builder {
        /**
         * The defaults match the default logger: tag MangaRock and every priority.
         */
        private String tag = "MangaRock";
        private int level = Log.VERBOSE;

        Builder() {
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Same as tag; whichever of the two is called last wins.
         */
        public Builder name(String name) {
            this.tag = name;
            return this;
        }

        public Builder logLevel(int level) {
            this.level = level;
            return this;
        }

        public Logger build() {
            return new Logger(tag, level);
        }
    }
}
