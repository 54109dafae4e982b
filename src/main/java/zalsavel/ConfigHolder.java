/*
 * Wraps a single string setting and converts it to and from a JSON object keyed by numeric ids,
 * read under id 392 and written under id 15.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ConfigHolder
{
    @JsonKey(name = "config") public String configValue;

    public final void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException
    {
        // Only id 392 is kept, and every other key's value is skipped. While requireExpose returns
        // true, even id 392 is skipped, so configValue keeps its prior value.
        jsonReader.beginObject();
        while (jsonReader.hasNext() == true) {
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            boolean hasValue;
            if (jsonReader.peek() == JsonToken.NULL) {
                hasValue = false;
            } else {
                hasValue = true;
            }
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else {
                switch (fieldId) {
                    case 392: {
                        if (hasValue) {
                            this.configValue = ((String) gson.getAdapter(String.class).read(jsonReader));
                        } else {
                            // An explicit JSON null clears configValue to null, and nextNull
                            // consumes the token so the loop stays aligned on the next key.
                            this.configValue = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
        }
        jsonReader.endObject();
        return;
    }

    public final void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException
    {
        jsonWriter.beginObject();
        if (((Object) this != this.configValue) && !GsonExpose.requireExpose(gson)) {
            // The string is written under id 15, not 392, because the write side numbers names
            // independently of the read side.
            fieldNameWriter.writeFieldName(jsonWriter, 15);
            GsonAdapters.getTypeAdapter(gson, String.class, this.configValue).write(jsonWriter, this.configValue);
        }
        jsonWriter.endObject();
        return;
    }
}
