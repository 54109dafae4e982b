/*
 * Lists three connection modes: REAL, MOCK and FAILED.
 */
package zalsavel;

public enum ConnectionMode {
    REAL,
    MOCK,
    FAILED
}
