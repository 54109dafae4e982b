package zalsavel;

import android.graphics.Path;

/**
 * The Actual Shape Fill
 *
 */
public final class ShapeFill implements Shape {
    public final FillColor color;
    public final String name;
    /**
     * Read only by toString in this class.
     */
    private final boolean fillEnabled;
    public final Path.FillType fillType;
    public final FillOpacity opacity;

    /**
     * All values are stored as given, with no null checks.
     */
    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, FillColor color, FillOpacity opacity) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    @Override
    public final ShapeContent toContent(RenderContext renderContext, ContentLayer parent) {
        // Each call builds a new FillContent that reads these fields.
        return new FillContent(renderContext, parent, this);
    }

    @Override
    public final String toString() {
        return "ShapeFill{" +
                "color=" +
                ", fillEnabled=" + fillEnabled +
                '}';
    }
}
