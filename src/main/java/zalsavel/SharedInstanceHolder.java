/*
 * Holds one public static field of its own type, which stays null until assigned.
 */
package zalsavel;

public final class SharedInstanceHolder {
    public static SharedInstanceHolder instance;
}
