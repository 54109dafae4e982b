/*
 * Adapts ContentFilterConfig to Gson's write and read calls. A JSON null becomes a null object;
 * otherwise the adapter delegates to the object's own writeJson and readJson, passing the Gson
 * instance and the field-id helpers it stored at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ContentFilterConfigAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader fieldIndexReader;
    private FieldNameWriter fieldNameWriter;

    public ContentFilterConfigAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // A null object becomes a JSON null. Any other value is cast, so an argument that is not a
        // ContentFilterConfig throws ClassCastException.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            ((ContentFilterConfig) obj).writeJson(this.gson, jsonWriter, this.fieldNameWriter);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        ContentFilterConfig contentFilterConfig;
        if (jsonReader.peek() == JsonToken.NULL) {
            // skipValue consumes the null token, so the caller's reader moves past it before null
            // is returned.
            jsonReader.skipValue();
            contentFilterConfig = null;
        } else {
            contentFilterConfig = new ContentFilterConfig();
            contentFilterConfig.readJson(this.gson, jsonReader, this.fieldIndexReader);
        }
        return contentFilterConfig;
    }
}
