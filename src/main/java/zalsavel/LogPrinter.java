package zalsavel;

/**
 * Extra output for Logger lines (console, crash reports). Logger.addPrinter registers one; each
 * line that passes the logger's level goes to every printer with its android.util.Log priority.
 */
public interface LogPrinter {
    void log(String tag, String msg, int level);
}
