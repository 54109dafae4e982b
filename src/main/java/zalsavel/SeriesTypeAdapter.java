/*
 * Gson adapter that writes and reads CrashlyticsLogTypeAdapter objects. It delegates to their own
 * writeToJson and readFromJson methods, passing the stored Gson with the naming helper on write or
 * the reader helper on read.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SeriesTypeAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader propertyFactory;
    private FieldNameWriter fieldNamingPolicy;

    public SeriesTypeAdapter(Gson gson, FieldIdReader propertyFactory, FieldNameWriter fieldNamingPolicy) {
        this.gson = gson;
        this.propertyFactory = propertyFactory;
        this.fieldNamingPolicy = fieldNamingPolicy;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // A null value is written as a JSON null. Any other value must be a
        // CrashlyticsLogTypeAdapter, or the cast throws ClassCastException.
        if (value == null)
            writer.nullValue();
        else
            ((CrashlyticsLogTypeAdapter) value).writeToJson(gson, writer, fieldNamingPolicy);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        CrashlyticsLogTypeAdapter arrayListTypeAdapter;
        // A JSON null is consumed with skipValue so the reader advances past it, and the result is
        // null rather than a fresh empty object.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            arrayListTypeAdapter = null;
        } else {
            arrayListTypeAdapter = new CrashlyticsLogTypeAdapter();
            arrayListTypeAdapter.readFromJson(gson, reader, propertyFactory);
        }
        return arrayListTypeAdapter;
    }
}
