/*
 * Enumerates three policy constants: REPLACE, KEEP and APPEND. Declaration order fixes their
 * ordinals.
 */
package zalsavel;

public enum ExistingWorkPolicy {
    REPLACE,

    KEEP,

    APPEND
}
