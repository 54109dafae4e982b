package zalsavel;

/**
 * A named rate limit: the work it guards is meant to run at most once per interval (in seconds).
 */
public final class Throttle {
    public final String name;
    public final long intervalSeconds;

    public Throttle(String name, long intervalSeconds) {
        this.name = name;
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * Whether the work may run now: true when a whole interval has passed since it last did (the
     * time is kept in the preferences under the name), and that time becomes now.
     */
    public boolean tryRun() {
        long now = System.currentTimeMillis();
        if (now - AppPreferences.getLong(name, 0L) < intervalSeconds * 1000L) {
            return false;
        }
        AppPreferences.putLong(name, now);
        return true;
    }
}
