/*
 * Reports a debug switch that is hard-wired on: isEnabled always returns true.
 */
package zalsavel;

public final class AdDebugConfig {
    private static final Logger logger = Logger.builder().tag("FBHacker").build();

    public static boolean isEnabled() {
        return true;
    }
}
