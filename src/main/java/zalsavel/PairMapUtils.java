/*
 * Turns lists of KeyValuePair into HashMaps keyed by each pair's key.
 */
package zalsavel;

import java.util.HashMap;
import java.util.List;

public final class PairMapUtils
{
    public static HashMap<String, Object> toMap(final List<KeyValuePair> values)
    {
        HashMap<String, Object> map = new HashMap<>();
        for (final KeyValuePair item : values)
        {
            // A pair with a null key or a null value is skipped, and a repeated key keeps the last
            // value: [(a,1),(a,2),(null,3)] gives {a=2}. A null list throws NullPointerException
            // in the loop.
            if (item.key != null && item.value != null)
                map.put(item.key, item.value);
        }

        return map;
    }

    public static HashMap<String, String> toStringMap(final List<KeyValuePair<String>> values)
    {
        HashMap<String, String> map = new HashMap<>();
        for (final KeyValuePair<String> item : values)
        {
            if (item.key != null && item.value != null)
                map.put(item.key, item.value);
        }

        return map;
    }
}
