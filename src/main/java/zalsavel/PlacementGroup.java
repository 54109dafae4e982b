/*
 * Holds an enable flag and a list of ArticleRef placements and streams them as one JSON object.
 * write emits the list under id 221 and the flag under id 523. read takes the list from id 474 and
 * the flag from id 481 and skips everything else. In both directions each field is gated by
 * GsonExpose.requireExpose.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class PlacementGroup {
    @JsonKey(value = "enable") boolean enabled;
    @JsonKey(value = "placements") List<ArticleRef> placements;
    public final void write(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
        out.beginObject();
        if (this != placements && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 221);
            AdapterResolver.adapterForType(gson, new PlacementListToken(), placements).write(out, placements);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 523);
            AdapterResolver.adapterFor(gson, boolean.class, enabled).write(out, enabled);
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
                    // A JSON null clears placements. A non-null value is read with the adapter for
                    // PlacementListToken's generic type.
                    case 474:
                        if (isNotNull) placements = (List<ArticleRef>) gson.getAdapter(new PlacementListToken()).read(in);
                        else { placements = null; in.nextNull(); }
                        continue;
                    // A JSON null for the boolean is consumed, and enabled keeps its prior value,
                    // which is false on a new instance.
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
