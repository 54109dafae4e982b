/*
 * Holds an enable flag and an integer refresh rate and streams them as one JSON object. write
 * emits enabled under id 523 and refreshRate under id 400. read takes refreshRate from id 648 and
 * enabled from id 481. Each field is processed only while GsonExpose.requireExpose returns false.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RefreshConfig {
    @JsonKey(value = "refresh_rate") public int refreshRate;
    @JsonKey(value = "enable") public boolean enabled;
    public final void write(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
        out.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 523);
            AdapterResolver.adapterFor(gson, boolean.class, enabled).write(out, enabled);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 400);
            AdapterResolver.adapterFor(gson, int.class, refreshRate).write(out, refreshRate);
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldReader.readFieldId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    // Both fields are primitives, so a JSON null is consumed and the current value
                    // kept, which is 0 and false on a new instance. The Integer and Boolean
                    // adapters return boxed values that are unboxed on assignment.
                    case 648:
                        if (isNotNull) refreshRate = (Integer) gson.getAdapter(Integer.class).read(in);
                        else { in.nextNull(); }
                        continue;
                    case 481:
                        if (isNotNull) enabled = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        else { in.nextNull(); }
                        continue;
                }
            }
            in.skipValue();
        }
        in.endObject();
    }

}
