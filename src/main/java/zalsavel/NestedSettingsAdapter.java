/*
 * Adapts AdBannerConfig to Gson's streaming API. write emits a JSON null for a null value and
 * otherwise delegates to the object's own write with the stored name writer. read turns a JSON
 * null into null and otherwise fills a new AdBannerConfig from the stream. The constructor's Gson
 * and id translators are reused on every call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NestedSettingsAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public NestedSettingsAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((AdBannerConfig) value).write(this.gson, out, this.nameWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        AdBannerConfig result;
        if (in.peek() == JsonToken.NULL) {
            // Consuming the null keeps the reader aligned for whatever the caller reads next.
            in.skipValue();
            result = null;
        } else {
            result = new AdBannerConfig();
            result.read(this.gson, in, this.nameReader);
        }
        return result;
    }
}
