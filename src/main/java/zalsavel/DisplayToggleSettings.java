/*
 * Holds an on/off flag and a nested ItemLayoutConfig, and turns itself into a JSON object and back
 * through Gson. Member names are numeric ids translated by the supplied FieldNameWriter and
 * FieldIdReader. Both directions are gated by GsonExpose.requireExpose. When it returns true,
 * write emits an empty object and read skips every member.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DisplayToggleSettings {

    @JsonKey("display")
    public ItemLayoutConfig display;

    @JsonKey("enable")
    public boolean enabled;

    /**
     * Writes enabled first and display second. Each value goes through the adapter AdapterResolver
     * returns for the declared type and the current value.
     */
    public final void write(Gson gson, JsonWriter out, FieldNameWriter nameWriter)
            throws IOException {
        out.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            // Write and read use separate id spaces: enabled is written as 523 but recognised as
            // 481 when reading. Each number belongs to its own translator.
            nameWriter.writeId(out, 523);
            AdapterResolver.adapterFor(gson, Boolean.TYPE, Boolean.valueOf(this.enabled))
                    .write(out, Boolean.valueOf(this.enabled));
        }
        if (!((Object) this == this.display || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 155);
            AdapterResolver.adapterFor(gson, ItemLayoutConfig.class, this.display).write(out,
                    this.display);
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader nameReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int nextId = nameReader.readId(in);
            // Null is detected before dispatch so each branch can consume the null token itself
            // rather than hand it to an adapter.
            boolean readValue = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (nextId) {
                    case 304:
                        if (readValue) {
                            this.display = gson.getAdapter(ItemLayoutConfig.class).read(in);
                            continue;
                        } else {
                            this.display = null;
                            in.nextNull();
                            continue;
                        }
                    case 481:
                        if (readValue) {
                            this.enabled = ((Boolean) gson.getAdapter(Boolean.class).read(in))
                                    .booleanValue();
                            continue;
                        } else {
                            // A boolean field cannot hold null, so the null is consumed and the
                            // previous flag value is kept.
                            in.nextNull();
                            continue;
                        }
                }
            }
            // Reached for unmatched ids or when requireExpose is true. Skipping the value keeps
            // the reader positioned on the next member name.
            in.skipValue();
        }
        in.endObject();
    }
}
