/*
 * Lists three selection modes: none, a range, or multiple items.
 */
package zalsavel;

public enum SelectionMode {
    NONE,
    RANGE,
    MULTIPLE
}
