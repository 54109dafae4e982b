/*
 * Empty interface with no methods, usable only as a type tag.
 */
package zalsavel;

public interface ObservableMarker {
}
