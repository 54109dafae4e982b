/*
 * Wraps one nested EnableConfig and streams it as a single-key JSON object, with no GsonExpose
 * check in either direction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PositionsConfig {

    @JsonKey(name = "main")
    public EnableConfig main;

    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        // main may be null here; what is written for it is left to the adapter returned for
        // EnableConfig.
        if ((Object) this != main) {
            fieldNames.writeName(writer, 236);
            Class valueClass = EnableConfig.class;
            EnableConfig enableConfig = main;
            AdapterLookup.forClass(gson, valueClass, enableConfig).write(writer, enableConfig);
        }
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
            // Only id 333 is read. Any other value is skipped, and an explicit null clears main.
            if (fieldId != 333) {
                reader.skipValue();
            } else if (notNull) {
                main = (EnableConfig) gson.getAdapter(EnableConfig.class).read(reader);
            } else {
                main = null;
                reader.nextNull();
            }
        }
        reader.endObject();
    }
}
