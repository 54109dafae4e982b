/*
 * Bridges LibraryPreferences to Gson's streaming API, keeping the Gson instance, name index and
 * name writer that the model's toJson and fromJson methods need for its fields.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CommonSettingsAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader nameIndex;
    private FieldNameWriter nameWriter;

    public CommonSettingsAdapter(Gson gson, FieldIdReader nameIndex, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameIndex = nameIndex;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        // Null becomes a JSON null literal; any other value must be a LibraryPreferences or the
        // cast throws ClassCastException.
        if (value == null) {
            writer.nullValue();
        } else {
            ((LibraryPreferences) value).toJson(this.gson, writer, this.nameWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Object result;
        // The null token is consumed before returning null so the caller's reader moves on past
        // it; non-null input always yields a new LibraryPreferences.
        if (reader.peek() == JsonToken.NULL) {
            result = null;
            reader.skipValue();
        } else {
            result = new LibraryPreferences();
            ((LibraryPreferences) result).fromJson(this.gson, reader, this.nameIndex);
        }
        return (LibraryPreferences) result;
    }
}
