/*
 * Gson adapter that writes and reads FriendReferralConfig objects by handing the stream to the
 * object's own writeJson and readJson. It passes along the Gson instance and the field-id reader
 * or name writer it has held since construction. A null value maps to JSON null in both
 * directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AdConfigAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public AdConfigAdapter(Gson gson, FieldIdReader p, FieldNameWriter s) {
        this.gson = gson;
        fieldNameReader = p;
        fieldNameWriter = s;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
        } else {
            ((FriendReferralConfig) o).writeJson(gson, writer, fieldNameWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        FriendReferralConfig config;
        // A JSON null is consumed here, so the reader moves past it before null is returned.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            config = null;
        } else {
            config = new FriendReferralConfig();
            config.readJson(gson, reader, fieldNameReader);
        }
        return config;
    }
}
