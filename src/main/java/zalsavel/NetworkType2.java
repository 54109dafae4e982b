/*
 * Enumerates five network constants, NOT_REQUIRED through METERED, with ordinals following
 * declaration order.
 */
package zalsavel;

public enum NetworkType2 {

    NOT_REQUIRED,

    CONNECTED,

    UNMETERED,

    NOT_ROAMING,

    METERED
}
