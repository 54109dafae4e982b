package zalsavel;

import java.util.Arrays;
import java.util.List;

/**
 * The Shape Group
 *
 */
public final class ShapeGroup implements Shape {
    public final List<Shape> shapes;
    public final String name;

    public ShapeGroup(String name, List<Shape> shapes) {
        this.name = name;
        // The list is kept as given, not copied, so later changes by the caller show through.
        this.shapes = shapes;
    }

    @Override
    public final ShapeContent toContent(RenderContext renderContext, ContentLayer parent) {
        // Each call builds a new GroupContent from this group.
        return new GroupContent(renderContext, parent, this);
    }

    @Override
    public final String toString() {
        return "ShapeGroup{" +
                "name='" + this.name + '\'' +
                " Shapes: " + Arrays.toString(this.shapes.toArray()) +
                '}';
    }
}
