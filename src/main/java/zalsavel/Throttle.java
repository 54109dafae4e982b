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
}
