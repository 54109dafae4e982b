/*
 * Empty class with no fields, methods or declared supertype.
 */
package zalsavel;

public class ModelMarker {
}
