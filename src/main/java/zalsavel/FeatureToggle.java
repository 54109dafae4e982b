/*
 * Holds one on/off flag and converts it to and from a JSON object keyed by numeric ids, read under
 * 481 and written under 523.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FeatureToggle
{
    @JsonKey(name = "enable") public boolean enabled;

    public final void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException
    {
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
                    case 481: {
                        if (hasValue) {
                            // The Boolean adapter only sees non-null tokens in this branch, so
                            // booleanValue never unboxes a null.
                            this.enabled = ((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
                        } else {
                            // A JSON null is consumed but leaves enabled unchanged, which is false
                            // on a fresh instance, since a primitive cannot hold null.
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
        // There is no null check for a primitive. Whenever requireExpose returns false the flag is
        // written, so a false value still appears in the output.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 523);
            // The boolean is boxed with Boolean.valueOf because the adapter's write takes an
            // object, while boolean.class is passed as the declared type.
            GsonAdapters.getTypeAdapter(gson, boolean.class, Boolean.valueOf(this.enabled)).write(jsonWriter, Boolean.valueOf(this.enabled));
        }
        jsonWriter.endObject();
        return;
    }
}
