/*
 * Holds a single RefreshConfig under the key main and streams it as a JSON object with one field.
 * write emits it under field id 236 through the adapter that AdapterResolver picks. read accepts
 * it under id 333 and skips every other id.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ConfigWrapper {
    @JsonKey(value = "main") public RefreshConfig main;
    public final void write(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
        out.beginObject();
        // A null main still passes this check, so the id is written and the null goes to the
        // resolved adapter.
        if ((Object) this != main && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 236);
            AdapterResolver.adapterFor(gson, RefreshConfig.class, main).write(out, main);
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldReader.readFieldId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            // When requireExpose is true, every field falls through to skipValue, so main keeps
            // its prior value.
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 333:
                        if (isNotNull) main = (RefreshConfig) gson.getAdapter(RefreshConfig.class).read(in);
                        else { main = null; in.nextNull(); }
                        continue;
                }
            }
            in.skipValue();
        }
        in.endObject();
    }

}
