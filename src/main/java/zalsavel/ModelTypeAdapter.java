/*
 * Gson adapter that writes and reads ConsoleLogTypeAdapter objects. It delegates to their own
 * writeToJson and readFromJson methods and hands over the stored Gson together with the
 * writer-side or reader-side helper.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ModelTypeAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader propertyFactory;
    private FieldNameWriter fieldNamingPolicy;

    public ModelTypeAdapter(Gson gson, FieldIdReader propertyFactory, FieldNameWriter fieldNamingPolicy) {
        this.gson = gson;
        this.propertyFactory = propertyFactory;
        this.fieldNamingPolicy = fieldNamingPolicy;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // A null value becomes a JSON null. Any other value must be a ConsoleLogTypeAdapter, or
        // the cast throws ClassCastException.
        if (value == null)
            writer.nullValue();
        else
            ((ConsoleLogTypeAdapter) value).writeToJson(gson, writer, fieldNamingPolicy);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ConsoleLogTypeAdapter chartTypeAdapter;
        // A JSON null is consumed with skipValue so that the reader moves past it, and it yields
        // null rather than an empty object.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            chartTypeAdapter = null;
        } else {
            chartTypeAdapter = new ConsoleLogTypeAdapter();
            chartTypeAdapter.readFromJson(gson, reader, propertyFactory);
        }
        return chartTypeAdapter;
    }
}
