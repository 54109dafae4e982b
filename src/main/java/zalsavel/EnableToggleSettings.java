/*
 * Holds a single on/off flag and writes it to and reads it from a JSON object through Gson, with
 * member names carried as numeric ids. When GsonExpose.requireExpose returns true, write emits an
 * empty object and read skips every member.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnableToggleSettings {

    @JsonKey("enable")
    public boolean enabled;

    public final void write(Gson gson, JsonWriter out, FieldNameWriter nameWriter)
            throws IOException {
        out.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeId(out, 523);
            // The primitive is boxed so the resolver can pick a Boolean adapter for it.
            AdapterResolver.adapterFor(gson, Boolean.TYPE, Boolean.valueOf(this.enabled))
                    .write(out, Boolean.valueOf(this.enabled));
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader nameReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int nextId = nameReader.readId(in);
            // Computed before dispatch so a null value can be consumed without going through the
            // Boolean adapter.
            boolean readValue = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (nextId) {
                    case 481:
                        if (readValue) {
                            this.enabled = ((Boolean) gson.getAdapter(Boolean.class).read(in))
                                    .booleanValue();
                            continue;
                        } else {
                            // A boolean cannot be null, so a JSON null leaves enabled at its
                            // previous value.
                            in.nextNull();
                            continue;
                        }
                }
            }
            in.skipValue();
        }
        in.endObject();
    }
}
