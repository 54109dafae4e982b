/*
 * ItemBase subtype holding a width and height set once at construction.
 */
package zalsavel;

public final class DimensionItem extends ItemBase {
    public final int width;
    private final int height;

    public DimensionItem(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
