/*
 * Adapts AdMetadata to Gson's streaming API. write emits a JSON null for a null value and
 * otherwise delegates to the object's own write. read turns a JSON null into null and otherwise
 * fills a new AdMetadata from the stream. The Gson instance and id translators supplied at
 * construction are passed through unchanged.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SettingsNodeAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public SettingsNodeAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((AdMetadata) value).write(this.gson, out, this.nameWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        AdMetadata result;
        if (in.peek() == JsonToken.NULL) {
            // Consuming the null keeps the stream positioned on the next element for the caller.
            in.skipValue();
            result = null;
        } else {
            result = new AdMetadata();
            result.read(this.gson, in, this.nameReader);
        }
        return result;
    }
}
