/*
 * Holds the display density as a shared static multiplier for dp-based sizes.
 */
package zalsavel;

public final class Dimens {
    public static float density;

    Dimens() {
    }
}
