/*
 * Holds a prefetch flag, a fill-up size, a placement list and a nested PositionsConfig, and
 * streams them to and from a JSON object by hand. Neither write nor read consults GsonExpose, so
 * write emits all four keys and read assigns every value with a recognised id. The two primitives
 * are written first and unconditionally. Then the list goes through a LayoutPlacementListType
 * token and the nested object through the PositionsConfig adapter.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class PrefetchPlacementConfig {

    @JsonKey(name = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;

    @JsonKey(name = "fill_up_size")
    public int fillUpSize;

    @JsonKey(name = "placements")
    public List<ArticleRef> placements;

    @JsonKey(name = "positions")
    public PositionsConfig positions;

    /**
     * The primitives are boxed before being handed to their adapters, so false and 0 are written
     * like any other value.
     */
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        fieldNames.writeName(writer, 291);
        Class booleanClass = Boolean.TYPE;
        Boolean prefetchValue = Boolean.valueOf(prefetchOnAppLaunch);
        AdapterLookup.forClass(gson, booleanClass, prefetchValue).write(writer, prefetchValue);
        fieldNames.writeName(writer, 663);
        Class intClass = Integer.TYPE;
        Integer fillUpValue = Integer.valueOf(fillUpSize);
        AdapterLookup.forClass(gson, intClass, fillUpValue).write(writer, fillUpValue);
        // The list is passed to its adapter even when null.
        if (this != placements) {
            fieldNames.writeName(writer, 221);
            LayoutPlacementListType listType = new LayoutPlacementListType();
            List list = placements;
            AdapterLookup.forToken(gson, listType, list).write(writer, list);
        }
        if ((Object) this != positions) {
            fieldNames.writeName(writer, 584);
            Class positionsClass = PositionsConfig.class;
            PositionsConfig positionsConfig = positions;
            AdapterLookup.forClass(gson, positionsClass, positionsConfig).write(writer, positionsConfig);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The key name is consumed here; peek below then looks at the value.
            int fieldId = fieldIdReader.readId(reader);
            boolean notNull = true;
            if (reader.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // The if chain dispatches on the id: 18 sets fillUpSize, 294 the prefetch flag, 474
            // placements and 572 positions, and anything else is skipped.
            if (fieldId != 18) {
                if (fieldId != 294) {
                    if (fieldId != 474) {
                        if (fieldId == 572) {
                            if (notNull) {
                                positions = (PositionsConfig) gson.getAdapter(PositionsConfig.class).read(reader);
                            } else {
                                // Reference fields are cleared by an explicit null.
                                positions = null;
                                reader.nextNull();
                            }
                        } else {
                            reader.skipValue();
                        }
                    } else if (notNull) {
                        placements = (List) gson.getAdapter(new LayoutPlacementListType()).read(reader);
                    } else {
                        placements = null;
                        reader.nextNull();
                    }
                } else if (notNull) {
                    prefetchOnAppLaunch = ((Boolean) gson.getAdapter(Boolean.class).read(reader)).booleanValue();
                } else {
                    // The null is consumed while prefetchOnAppLaunch keeps its previous value,
                    // false for a new instance.
                    reader.nextNull();
                }
            } else if (notNull) {
                fillUpSize = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
            } else {
                // The same rule applies to fillUpSize, which stays 0 on a new instance when its
                // value is null.
                reader.nextNull();
            }
        }
        reader.endObject();
    }
}
