/*
 * Holds three EnableToggleSettings sections and converts them to and from a JSON object with
 * hand-written streaming code. write emits generic, invitation and signup in that order, each only
 * when GsonExpose.requireExpose returns false, and hands each nested object to an adapter from
 * AdapterLookup. read maps each key to an id through FieldIdReader and fills the matching field
 * from Gson's EnableToggleSettings adapter, skipping values it does not handle.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AdPositions {

    @JsonKey(name = "signup")
    public EnableToggleSettings signup;

    @JsonKey(name = "generic")
    public EnableToggleSettings generic;

    @JsonKey(name = "invitation")
    public EnableToggleSettings invitation;

    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        // A nested section is passed to the adapter even when it is null; how null is written is
        // left to that adapter.
        if ((Object) this != generic && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 370);
            Class valueClass = EnableToggleSettings.class;
            EnableToggleSettings settings = generic;
            AdapterLookup.forClass(gson, valueClass, settings).write(writer, settings);
        }
        if ((Object) this != invitation && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 272);
            Class valueClass = EnableToggleSettings.class;
            EnableToggleSettings settings = invitation;
            AdapterLookup.forClass(gson, valueClass, settings).write(writer, settings);
        }
        if ((Object) this != signup && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 387);
            Class valueClass = EnableToggleSettings.class;
            EnableToggleSettings settings = signup;
            AdapterLookup.forClass(gson, valueClass, settings).write(writer, settings);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // readId consumes the key name, so the peek below inspects the value.
            int fieldId = fieldIdReader.readId(reader);
            boolean notNull = true;
            if (reader.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // When requireExpose returns true, every value is skipped and all three sections keep
            // their previous contents.
            if (!GsonExpose.requireExpose(gson)) {
                if (fieldId != 115) {
                    if (fieldId != 514) {
                        if (fieldId == 630) {
                            if (notNull) {
                                generic = (EnableToggleSettings) gson.getAdapter(EnableToggleSettings.class).read(reader);
                            } else {
                                // An explicit JSON null clears the section instead of keeping an
                                // earlier value. nextNull consumes the token so that the next
                                // hasNext call lands on a key.
                                generic = null;
                                reader.nextNull();
                            }
                        } else {
                            // Values whose id matches none of the three cases are skipped, so
                            // extra keys in the input do not make the read fail.
                            reader.skipValue();
                        }
                    } else if (notNull) {
                        signup = (EnableToggleSettings) gson.getAdapter(EnableToggleSettings.class).read(reader);
                    } else {
                        signup = null;
                        reader.nextNull();
                    }
                } else if (notNull) {
                    invitation = (EnableToggleSettings) gson.getAdapter(EnableToggleSettings.class).read(reader);
                } else {
                    invitation = null;
                    reader.nextNull();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
