/*
 * Empty abstract base shared by DimensionItem and the numbered item types.
 */
package zalsavel;

public abstract class ItemBase {
}
