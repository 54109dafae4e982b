package zalsavel;

import android.graphics.PointF;

/**
 * A {@link Shape} instance for generating a {@link RectangleContent}
 *
 */
public final class RectangleShape implements Shape {
    public final PointPosition<PointF, PointF> position;
    public final SizeValue size;
    public final CornerRadius cornerRadius;
    public final String name;

    /**
     * Values are stored as given, with no checks or copies.
     */
    public RectangleShape(String name,
                          PointPosition<PointF, PointF> position,
                          SizeValue size, CornerRadius cornerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final ShapeContent toContent(RenderContext renderContext, ContentLayer parent) {
        // Each call builds a new RectangleContent that reads these fields.
        return new RectangleContent(renderContext, parent, this);
    }

    @Override
    public final String toString() {
        // Only position and size appear in this string.
        return "RectangleShape{" +
                "position=" + position +
                ", size=" + size +
                '}';
    }
}
