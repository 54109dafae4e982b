package zalsavel;

import android.app.Application;
import android.util.Log;

import timber.log.Timber;

/**
 * Sends Timber's lines to the app's own Logger, so they reach its printers (the console and crash
 * report printers AppInitializer adds). Timber has already put a failure's stack trace into the
 * message. A line without a tag is tagged with the app's package name.
 */
final class AppLogTree extends Timber.Tree {
    private final String defaultTag;

    AppLogTree(Application application) {
        this.defaultTag = application.getPackageName();
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Logger logger = Logger.tag(tag != null ? tag : defaultTag);
        switch (priority) {
            case Log.VERBOSE:
                logger.verbose("%s", message);
                break;
            case Log.DEBUG:
                logger.debug("%s", message);
                break;
            case Log.INFO:
                logger.info("%s", message);
                break;
            case Log.WARN:
                logger.warn("%s", message);
                break;
            default:
                logger.error("%s", message);
                break;
        }
    }
}
