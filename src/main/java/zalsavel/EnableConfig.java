/*
 * Wraps a single enabled flag and streams it as a one-key JSON object through Gson's JsonWriter
 * and JsonReader.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnableConfig {

    @JsonKey(name = "enable")
    public boolean enabled;

    /**
     * Writes the flag unconditionally, with no GsonExpose check, boxing the primitive for the
     * adapter that AdapterLookup returns.
     */
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        fieldNames.writeName(writer, 523);
        Class valueClass = Boolean.TYPE;
        Boolean value = Boolean.valueOf(enabled);
        AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readId(reader);
            boolean notNull = true;
            if (reader.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // Only id 481 is read, and every other value is skipped. A JSON null is consumed but
            // leaves enabled at its previous value, which is false for a new instance.
            if (fieldId != 481) {
                reader.skipValue();
            } else if (notNull) {
                enabled = ((Boolean) gson.getAdapter(Boolean.class).read(reader)).booleanValue();
            } else {
                reader.nextNull();
            }
        }
        reader.endObject();
    }
}
