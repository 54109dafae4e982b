/*
 * Final ItemBase subtype with no fields or behaviour of its own.
 */
package zalsavel;

public final class ItemType06 extends ItemBase {

}
