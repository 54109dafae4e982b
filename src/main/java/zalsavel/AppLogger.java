package zalsavel;

/**
 * The logger of the cloud sync and the library screens, one Logger reached under the names its
 * callers use (logger, instance, INSTANCE, Companion).
 */
public final class AppLogger {
    public static final Logger logger = Logger.builder().tag("AppLogger").build();
    public static final Logger instance = logger;
    public static final Logger INSTANCE = logger;
    public static final Logger Companion = logger;

    private AppLogger() {
    }
}
