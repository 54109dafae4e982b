/*
 * Holds placement settings, an ArticleRef list and an impression duration, and streams them to and
 * from JSON by hand with Gson's reader and writer. On input, keys are turned into numeric ids by
 * FieldIdReader. On output, names are produced from ids by FieldNameWriter. When
 * GsonExpose.requireExpose reports true for the Gson instance, reading skips every value and
 * writing produces an empty object.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlacementSettings2 {

    @JsonName(value = "placements")
    public List<ArticleRef> placements = new ArrayList<>();

    @JsonName(value = "impression_duration")
    private int impressionDuration;

    public PlacementSettings2() {
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readId(reader);
            // With requireExpose true, each value is skipped and the fields keep their current
            // values.
            if (GsonExpose.requireExpose(gson)) {
                reader.skipValue();
                continue;
            }
            switch (fieldId) {
                case 474:
                    // An explicit JSON null sets placements to null, replacing the initial empty
                    // list. The null token must still be consumed to keep the reader in step.
                    if (reader.peek() != JsonToken.NULL) {
                        placements = (List)gson.getAdapter(new WheelInterstitialPlacementListToken()).read(reader);
                    } else {
                        placements = null;
                        reader.nextNull();
                    }
                    break;
                case 589:
                    // A null duration is consumed and ignored, so the int keeps its prior value.
                    if (reader.peek() != JsonToken.NULL) {
                        impressionDuration = ((Integer)gson.getAdapter(Integer.class).read(reader));
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unknown ids skip their whole value, including nested objects and arrays.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if (this != this.placements && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 221);
            List<ArticleRef> placementList = this.placements;
            GsonAdapters.forToken(gson, new WheelInterstitialPlacementListToken(), placementList).write(writer, placementList);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 285);
            Integer duration = this.impressionDuration;
            // The primitive int is boxed so that Gson's object-based adapter can write it.
            GsonAdapters.forClass(gson, int.class, duration).write(writer, duration);
        }
        writer.endObject();
    }
}
