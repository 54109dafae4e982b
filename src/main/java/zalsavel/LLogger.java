/*
 * Forwards each level call to a Logger built with the tag, but only while the enabled flag is set;
 * all fields are final, so tag() and on() return new instances.
 */
package zalsavel;

/**
 * A tagged logger that logs only once switched on (on()): getLogger(name) is on from the start,
 * getLocalLogger() is off until tag(...).on().
 */
public final class LLogger {
    private final Logger logger;
    private final String tag;
    private final boolean enabled;

    private LLogger(String tag, boolean enabled) {
        this.tag = tag;
        this.enabled = enabled;
        // Built per instance, so each new LLogger from tag() or on() builds its own Logger.
        this.logger = Logger.builder().tag(tag).build();
    }

    public static LLogger getLogger(String name) {
        return new LLogger(name, true);
    }

    public static LLogger getLocalLogger() {
        return new LLogger("LLogger", false);
    }

    public LLogger tag(String tag) {
        // Keeps the current flag: retagging a local logger leaves it off until on() is called.
        return new LLogger(tag, enabled);
    }

    public LLogger on() {
        // An enabled logger returns itself, so no extra Logger is built.
        return enabled ? this : new LLogger(tag, true);
    }

    public void d(String message, Object... args) {
        if (enabled) {
            logger.debug(message, args);
        }
    }

    public void i(String message, Object... args) {
        if (enabled) {
            logger.info(message, args);
        }
    }

    public void w(String message, Object... args) {
        if (enabled) {
            logger.warn(message, args);
        }
    }

    public void e(String message, Object... args) {
        if (enabled) {
            logger.error(message, args);
        }
    }
}
