/*
 * Converts PrivacySettings to and from JSON for Gson by calling the object's writeJson and
 * readJson with the Gson, field id reader and field name writer stored by the constructor. Null
 * maps to JSON null both ways.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MenuConfigAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null)
            out.nullValue();
        else
            ((PrivacySettings)value).writeJson(gson, out, fieldWriter);
    }

    /**
     * The null token is consumed so the reader advances, and null is returned instead of an empty
     * PrivacySettings.
     */
    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        else {
            PrivacySettings deserialized = new PrivacySettings();
            deserialized.readJson(gson, in, fieldReader);
            return deserialized;
        }
    }

    public MenuConfigAdapter(Gson gson, FieldIdReader fieldReader, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    private FieldNameWriter fieldWriter;
    private FieldIdReader fieldReader;
    private Gson gson;
}
