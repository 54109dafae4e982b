/*
 * Holds a URL and an extra parameter string and streams them to and from a JSON object through
 * Gson, writing ids through FieldNameWriter and matching ids from FieldIdReader when reading.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LinkConfig {
    @JsonKey(value = "extra_param")
    public String extraParam;
    @JsonKey(value = "url")
    public String url;

    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // The guard fails only if url were this object, which a String field cannot be, so both
        // strings are written whether or not they are null.
        if ((Object) this != url) {
            fieldNameWriter.writeFieldId(jsonWriter, 637);
            Class<String> stringClass = String.class;
            String str = url;
            AdapterResolver.forClass(gson, stringClass, str).write(jsonWriter, str);
        }
        if ((Object) this != extraParam) {
            fieldNameWriter.writeFieldId(jsonWriter, 467);
            Class<String> stringClass2 = String.class;
            String str2 = extraParam;
            AdapterResolver.forClass(gson, stringClass2, str2).write(jsonWriter, str2);
        }
        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldNameReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldNameReader.readFieldId(jsonReader);
            // Ids 3 and 650 select extraParam and url, and any other id is skipped. A null value
            // clears the field and consumes the token. A repeated key overwrites the earlier
            // value.
            boolean z = jsonReader.peek() != JsonToken.NULL;
            if (nextFieldId != 3) {
                if (nextFieldId != 650) {
                    jsonReader.skipValue();
                } else if (z) {
                    this.url = gson.getAdapter(String.class).read(jsonReader);
                } else {
                    this.url = null;
                    jsonReader.nextNull();
                }
            } else if (z) {
                this.extraParam = gson.getAdapter(String.class).read(jsonReader);
            } else {
                this.extraParam = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }
}
