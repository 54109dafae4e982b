/*
 * Immutable model holding an integer width and height set once at construction.
 */
package zalsavel;

public final class Dimensions extends Model {
    public Dimensions(int width, int height) {
    this.width = width;
    this.height = height;
}

    public final int width;
    public final int height;

}
