/*
 * Enumerates two policy constants, REPLACE and KEEP, with ordinals zero and one.
 */
package zalsavel;

public enum UniqueWorkPolicy {
    REPLACE,

    KEEP
}
