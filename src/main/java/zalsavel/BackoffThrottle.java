/*
 * Lets an action through at growing intervals: isThrottled returns true until the time passes
 * nextTime, then returns false once, pushes nextTime out by the current interval and quadruples
 * that interval. The constructor already takes the first 20 ms step.
 */
package zalsavel;

public final class BackoffThrottle {
    long nextTime;
    static long maxInterval = 327680;
    private long interval = 20;
    private static long noTime = -1;
    private long lastTime = noTime;

    public BackoffThrottle() {
        long currentTime = System.currentTimeMillis();

        long savedInterval = interval;
        if (interval < maxInterval) {
            interval *= 4;
        }

        nextTime = currentTime + savedInterval;
    }

    public final boolean isThrottled() {
        long currentTime;
        if (lastTime != noTime) {
            currentTime = lastTime;
        } else {
            currentTime = System.currentTimeMillis();
        }
        if (currentTime > nextTime) {
            long savedInterval = interval;
            // Intervals run 20, 80, 320, 1280 ms and so on up to 327680, where growth stops.
            if (interval < maxInterval) {
                interval *= 4;
            }

            nextTime = currentTime + savedInterval;
            return false;
        }
        return true;
    }
}
