/*
 * Empty concrete class with no fields or methods beyond Object's.
 */
package zalsavel;

public class EmptyBase {
}
