/*
 * Converts a record's field map to a JSON string and parses JSON back into a map, using Apollo's
 * JSON writer and reader over okio buffers. Values may be null, strings, booleans, numbers, cache
 * references, or lists of these, nested to any depth. Cache references are stored as tagged plain
 * strings.
 */
package zalsavel;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.cache.normalized.CacheReference;
import com.apollographql.apollo.internal.json.BufferedSourceJsonReader;
import com.apollographql.apollo.internal.json.JsonWriter;
import com.apollographql.apollo.internal.json.ResponseJsonStreamReader;
import okio.Buffer;
import okio.BufferedSource;

public final class RecordJson
{
    public static String toJson(Map<String, Object> map)
    {
        if (map == null) {
            throw new NullPointerException(String.valueOf("fields == null"));
        }

        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        // Without this, map entries whose value is null would be dropped from the output instead
        // of written as null.
        writer.setSerializeNulls(true);

        try {
            writer.beginObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                writer.name(key);
                writeValue(value, writer);
            }
            writer.endObject();
            // Closing finishes the document before the buffer is drained as UTF-8 text.
            writer.close();
            return buffer.readUtf8();
        } catch (IOException e) {
            // The checked IOException is rethrown wrapped in an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses the source as one JSON object into a field map.
     */
    public static Map<String, Object> fromJson(BufferedSource json) throws IOException
    {
        BufferedSourceJsonReader reader = new BufferedSourceJsonReader(json);
        return new ResponseJsonStreamReader(reader).toMap();
    }

    /**
     * Writes one value and recurses into lists, so nested lists become nested arrays; for example,
     * [1, "a", null] is written as [1,"a",null]. A map, or any other type, throws RuntimeException
     * naming its class and leaves the document unfinished.
     */
    private static void writeValue(Object value, JsonWriter writer) throws IOException
    {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Boolean) {
            writer.value((boolean) (Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof CacheReference) {
            // For example, a reference with key "User:1" is written as the string
            // "ApolloCacheReference{User:1}".
            String cacheKeyObj = String.format(
                    "ApolloCacheReference{%s}", ((CacheReference) value).key());
            writer.value(cacheKeyObj);
        } else if (value instanceof List) {
            writer.beginArray();
            for (Object item: (List) value) {
                writeValue(item, writer);
            }
            writer.endArray();
        } else {
            throw new RuntimeException(
                    "Unsupported record value type: " + value.getClass());
        }
    }


}
