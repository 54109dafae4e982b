/*
 * Wraps one optional GiftSettings and serializes it by hand. writeTo nests the settings object
 * under an id-chosen name when it is present, and readFrom reads it back through gson's adapter
 * for GiftSettings.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GiftSettingsHolder {

    private GiftSettings settings;

    public final void writeTo(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // A null settings is left out of the output, so an empty holder is written as an empty
        // JSON object.
        if (settings != null) {
            Excluder excluder = gson.excluder();
            if (!GsonExpose.requireExpose(excluder)) {
                fieldNameWriter.writeFieldName(writer, 193);
                AdapterResolver.resolve(gson, GiftSettings.class, settings).write(writer, settings);
            }
        }
        writer.endObject();
    }

    public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int settings = fieldNameReader.readFieldId(reader);
            // True when the next value is present rather than JSON null.
            boolean isPeekNull = reader.peek() != JsonToken.NULL;
            Excluder excluder = gson.excluder();
            // When this check is true, every value is skipped and settings keeps its current
            // value.
            if (GsonExpose.requireExpose(excluder)) {
                reader.skipValue();
            } else {
                switch (settings) {
                    case 107:
                        if (isPeekNull) {
                            this.settings = (GiftSettings) gson.getAdapter(GiftSettings.class).read(reader);
                            break;
                        } else {
                            // An explicit null clears the settings. Unknown ids fall through to
                            // skipValue below.
                            this.settings = null;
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
