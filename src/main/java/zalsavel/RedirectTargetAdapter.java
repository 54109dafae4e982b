/*
 * Gson adapter for RedirectTarget. JSON null maps to a null object and back; otherwise the adapter
 * delegates to the object's own writeJson and readJson, using the Gson instance and id helpers
 * captured at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RedirectTargetAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader fieldIndexReader;
    private FieldNameWriter fieldNameWriter;

    public RedirectTargetAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIndexReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // An argument that is not a RedirectTarget fails at the cast with ClassCastException.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            ((RedirectTarget) obj).writeJson(this.gson, jsonWriter, this.fieldNameWriter);
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        RedirectTarget redirectTarget;
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            redirectTarget = null;
        } else {
            // Fields missing from the JSON keep their defaults on this new object: false for the
            // flag and null for app and web.
            redirectTarget = new RedirectTarget();
            redirectTarget.readJson(this.gson, jsonReader, this.fieldIndexReader);
        }
        return redirectTarget;
    }
}
