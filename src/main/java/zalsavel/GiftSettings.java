/*
 * A single on/off flag with hand-written JSON serialization. writeTo emits it under a name chosen
 * by numeric id, and readFrom assigns it when a key's id matches, skipping every other key.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GiftSettings {

    boolean enabled;

    public final void writeTo(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        Excluder excluder = gson.excluder();
        // The flag is written whenever this excluder check passes, so false appears in the output
        // rather than being omitted.
        if (!GsonExpose.requireExpose(excluder)) {
            fieldNameWriter.writeFieldName(writer, 523);
            AdapterResolver.resolve(gson, Boolean.TYPE, Boolean.valueOf(enabled)).write(writer, Boolean.valueOf(enabled));
        }
        writer.endObject();
    }

    public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int enabled = fieldNameReader.readFieldId(reader);
            boolean isPeekNull = reader.peek() != JsonToken.NULL;
            Excluder excluder = gson.excluder();
            // If this check is true, the value is skipped, so the flag is never read in that case.
            if (GsonExpose.requireExpose(excluder)) {
                reader.skipValue();
            } else {
                switch (enabled) {
                    case 481:
                        // A JSON null for the flag is consumed but leaves enabled unchanged, which
                        // is false on a new instance.
                        if (isPeekNull) {
                            this.enabled = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
    }
}
