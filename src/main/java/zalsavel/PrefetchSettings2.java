/*
 * Holds prefetch settings, a placements list of ArticleRef, a launch-time prefetch flag and a
 * fill-up size, with hand-written JSON streaming in the same shape as PlacementSettings2. write
 * emits placements, then the flag, then the size, each under a name that FieldNameWriter produces
 * from a numeric id. read accepts fields in any order and matches the ids from FieldIdReader.
 * Under GsonExpose.requireExpose, neither method handles any field.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrefetchSettings2 {

    @JsonName(value = "placements")
    public List<ArticleRef> placements = new ArrayList<>();

    @JsonName(value = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;

    @JsonName(value = "fill_up_size")
    public int fillUpSize;

    public PrefetchSettings2() {
    }

    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if (this != placements && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 221);
            List<ArticleRef> placementList = placements;
            // PlacementListTypeToken supplies the generic list type, so Gson picks an adapter for
            // List of ArticleRef rather than a raw list.
            GsonAdapters.forToken(gson, new PlacementListTypeToken(), placementList).write(writer, placementList);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 291);
            // Primitives are boxed so that the Gson adapters, which work on objects, can write
            // them.
            Boolean prefetch = prefetchOnAppLaunch;
            GsonAdapters.forClass(gson, boolean.class, prefetch).write(writer, prefetch);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 663);
            Integer size = fillUpSize;
            GsonAdapters.forClass(gson, int.class, size).write(writer, size);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readId(reader);
            // If requireExpose holds, each value is skipped and the fields keep their current
            // values.
            if (GsonExpose.requireExpose(gson)) {
                reader.skipValue();
                continue;
            }
            switch (fieldId) {
                case 18:
                    // A JSON null for the size or the flag is consumed and leaves the field
                    // unchanged, since a primitive cannot hold null.
                    if (reader.peek() != JsonToken.NULL) {
                        fillUpSize = ((Integer)gson.getAdapter(Integer.class).read(reader));
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 294:
                    if (reader.peek() != JsonToken.NULL) {
                        prefetchOnAppLaunch = ((Boolean)gson.getAdapter(Boolean.class).read(reader));
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 474:
                    if (reader.peek() != JsonToken.NULL) {
                        placements = ((List)gson.getAdapter(new PlacementListTypeToken()).read(reader));
                    } else {
                        // Placements is the only field that input can set to null, replacing the
                        // initial empty list.
                        placements = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unknown ids are skipped as whole values, so extra keys in the payload are
                    // tolerated.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
