/*
 * Converts AppCredentials to and from JSON for Gson by handing the work to the object's own write
 * and read methods. It passes along the Gson instance, field id reader and field name writer
 * captured by the constructor. A null value maps to JSON null in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BadgeConfigAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null)
            out.nullValue();
        else
            ((AppCredentials)value).write(gson, out, fieldWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null is consumed so the reader moves past it, and the caller gets null rather
        // than an empty AppCredentials.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        else {
            AppCredentials deserialized = new AppCredentials();
            deserialized.read(gson, in, fieldReader);
            return deserialized;
        }
    }

    public BadgeConfigAdapter(Gson gson, FieldIdReader fieldReader, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    private FieldNameWriter fieldWriter;
    private FieldIdReader fieldReader;
    private Gson gson;
}
