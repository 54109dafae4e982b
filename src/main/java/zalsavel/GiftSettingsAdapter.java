/*
 * Gson adapter for GiftSettings. It writes through GiftSettings.writeTo and reads by creating a
 * new GiftSettings and calling readFrom, reusing the Gson instance and the id reader or name
 * writer passed to the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GiftSettingsAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public GiftSettingsAdapter(Gson gson, FieldIdReader p, FieldNameWriter s) {
        this.gson = gson;
        fieldNameReader = p;
        fieldNameWriter = s;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
        } else {
            ((GiftSettings) o).writeTo(gson, writer, fieldNameWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        GiftSettings settings;
        // A JSON null is consumed and yields null instead of an empty GiftSettings, so callers
        // must handle null.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            settings = null;
        } else {
            settings = new GiftSettings();
            settings.readFrom(gson, reader, fieldNameReader);
        }
        return settings;
    }
}
