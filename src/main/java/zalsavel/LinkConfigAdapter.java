/*
 * Gson adapter for LinkConfig. Null maps to JSON null in both directions; otherwise writing and
 * reading go to the object's writeJson and readJson, with the helpers captured at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LinkConfigAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader fieldIndexReader;
    private FieldNameWriter fieldNameWriter;

    public LinkConfigAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // An argument that is not a LinkConfig throws ClassCastException at the cast.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            ((LinkConfig) obj).writeJson(this.gson, jsonWriter, this.fieldNameWriter);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        LinkConfig linkConfig;
        if (jsonReader.peek() == JsonToken.NULL) {
            // Consuming the null leaves the reader positioned for the caller. On the other path,
            // the fresh object has both strings null until readJson assigns them.
            jsonReader.skipValue();
            linkConfig = null;
        } else {
            linkConfig = new LinkConfig();
            linkConfig.readJson(this.gson, jsonReader, this.fieldIndexReader);
        }
        return linkConfig;
    }
}
