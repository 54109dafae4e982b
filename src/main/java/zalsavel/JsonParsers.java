/*
 * Static helpers that read keyframe lists from an Android JsonReader through KeyframesParser and
 * differ only in the scale they pass along. parseScalar reads float keyframes with the screen
 * density scale and wraps them as a CornerRadius.
 */
package zalsavel;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

public final class JsonParsers
{
    private JsonParsers() {}

    public static CornerRadius parseScalar(JsonReader json, Composition composition)
            throws IOException
    {
        List<Keyframe<Float>> list = parseScaledKeyframes(
                json, ScreenUtils.dpScale(), composition, FloatParser.INSTANCE);
        return new CornerRadius(list);
    }

    static <T> List<Keyframe<T>> parseKeyframes(JsonReader json,
            Composition composition, ValueParser<T> valueParser)
            throws IOException
    {
        // Same as parseScaledKeyframes called with a scale of 1.
        return KeyframesParser.parse(json, composition, 1, valueParser);
    }

    static <T> List<Keyframe<T>> parseScaledKeyframes(JsonReader json,
            float scale, Composition composition,
            ValueParser<T> valueParser)
            throws IOException
    {
        return KeyframesParser.parse(json, composition, scale, valueParser);
    }
}
