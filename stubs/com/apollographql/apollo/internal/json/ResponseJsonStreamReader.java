// Stand-in for the ResponseJsonStreamReader of the AWS AppSync SDK's Apollo runtime: reads a JSON object into maps, lists, strings, booleans and BigDecimal numbers.
package com.apollographql.apollo.internal.json;

import com.google.gson.stream.JsonToken;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object into insertion-ordered maps; unlike Apollo's reader, this one offers only
 * toMap and none of the token-by-token reads.
 */
public final class ResponseJsonStreamReader {
    private final BufferedSourceJsonReader jsonReader;

    public ResponseJsonStreamReader(BufferedSourceJsonReader jsonReader) {
        this.jsonReader = jsonReader;
    }

    public Map<String, Object> toMap() throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            result.put(name, readValue());
        }
        jsonReader.endObject();
        return result;
    }

    private Object readValue() throws IOException {
        JsonToken token = jsonReader.peek();
        if (token == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else if (token == JsonToken.BEGIN_OBJECT) {
            return toMap();
        } else if (token == JsonToken.BEGIN_ARRAY) {
            List<Object> list = new ArrayList<>();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                list.add(readValue());
            }
            jsonReader.endArray();
            return list;
        } else if (token == JsonToken.BOOLEAN) {
            return jsonReader.nextBoolean();
        } else if (token == JsonToken.NUMBER) {
            return new BigDecimal(jsonReader.nextString());
        } else {
            return jsonReader.nextString();
        }
    }
}
