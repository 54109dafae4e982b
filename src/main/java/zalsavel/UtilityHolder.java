/*
 * Final class with no members and a package-private constructor.
 */
package zalsavel;

public final class UtilityHolder {
    UtilityHolder() { }
}
