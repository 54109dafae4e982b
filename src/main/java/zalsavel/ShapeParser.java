/*
 * Reads an ellipse shape from the fields of the current JSON object: name, position,
 * density-scaled size and direction, skipping unknown keys. The loop stops at the object's end
 * without consuming it, so the caller begins and ends the object. Any field the JSON lacks stays
 * null.
 */
package zalsavel;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

final class ShapeParser
{
    private ShapeParser() {}

    static EllipseShape parseShape(JsonReader json,
            Composition composition, int fillType) throws IOException
    {
        // The fill type only sets the starting direction, and a later "d" field overrides it
        // either way. For example, fillType 3 with "d": 1 yields a shape that is not reversed.
        boolean reversed = fillType == 3;

        String name = null;
        PointPosition<PointF, PointF> position = null;
        SizeValue size = null;

        while (json.hasNext()) {
            switch (json.nextName()) {
                case "nm":
                    name = json.nextString();
                    break;
                case "p":
                    position = PositionParser.parse(json, composition);
                    break;
                case "s":
                    size = new SizeValue(
                            JsonParsers.parseScaledKeyframes(json,
                            ScreenUtils.dpScale(), composition, PointParser.INSTANCE));
                    break;
                case "d":
                    // A "d" value of 3 means reversed.
                    reversed = json.nextInt() == 3;
                    break;
                default:
                    json.skipValue();
            }
        }

        return new EllipseShape(name, position, size, reversed);
    }
}
