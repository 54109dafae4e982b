/*
 * Holds a full placement configuration: a prefetch flag, a fill-up size, a placement list, nested
 * AdPositions and a list of network names. write emits these five keys in that order, each guarded
 * by GsonExpose.requireExpose, and uses TypeToken subclasses for the two lists so their element
 * types reach the adapters. read resolves each key to an id with FieldIdReader and dispatches on
 * it in a switch. The nested positions go through Gson adapters for AdPositions rather than
 * through direct calls to its methods.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class FullPlacementConfig {

    /**
     * Private but still serialized, because this class's own write and read methods access it
     * directly.
     */
    @JsonKey(name = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;

    @JsonKey(name = "fill_up_size")
    public int fillUpSize;

    @JsonKey(name = "placements")
    public List<ArticleRef> placements;

    @JsonKey(name = "positions")
    public AdPositions positions;

    @JsonKey(name = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;

    /**
     * Primitive fields are boxed and paired with their primitive class, so a false flag or a zero
     * size is still written when exposed. Object fields are handed to their adapters even when
     * null.
     */
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 291);
            Class valueClass = Boolean.TYPE;
            Boolean value = Boolean.valueOf(prefetchOnAppLaunch);
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 663);
            Class valueClass = Integer.TYPE;
            Integer value = Integer.valueOf(fillUpSize);
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if (this != placements && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 221);
            // A new token is made on each call; its subclass records List<ArticleRef>, so the
            // lookup sees the element type.
            NativePlacementListType listType = new NativePlacementListType();
            List list = placements;
            AdapterLookup.forToken(gson, listType, list).write(writer, list);
        }
        if ((Object) this != positions && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 584);
            Class valueClass = AdPositions.class;
            AdPositions adPositions = positions;
            AdapterLookup.forClass(gson, valueClass, adPositions).write(writer, adPositions);
        }
        if (this != adsBlacklistNetworks && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 263);
            BlacklistNetworksOtherType listType = new BlacklistNetworksOtherType();
            List list = adsBlacklistNetworks;
            AdapterLookup.forToken(gson, listType, list).write(writer, list);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // readId consumes the key, so the peek below sees the value token.
            int fieldId = fieldIdReader.readId(reader);
            boolean notNull = true;
            if (reader.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // If requireExpose returns true the value is skipped and no field changes.
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 18:
                        // Primitive cases consume a null without assigning, so fillUpSize keeps
                        // its prior value, which is 0 for a new instance.
                        if (notNull) {
                            fillUpSize = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    case 294:
                        if (notNull) {
                            prefetchOnAppLaunch = ((Boolean) gson.getAdapter(Boolean.class).read(reader)).booleanValue();
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    case 474:
                        if (notNull) {
                            placements = (List) gson.getAdapter(new NativePlacementListType()).read(reader);
                            break;
                        } else {
                            // Reference cases treat an explicit null as clearing the field, unlike
                            // the primitive cases.
                            placements = null;
                            reader.nextNull();
                            break;
                        }
                    case 572:
                        if (notNull) {
                            positions = (AdPositions) gson.getAdapter(AdPositions.class).read(reader);
                            break;
                        } else {
                            positions = null;
                            reader.nextNull();
                            break;
                        }
                    case 534:
                        if (notNull) {
                            adsBlacklistNetworks = (List) gson.getAdapter(new BlacklistNetworksOtherType()).read(reader);
                            break;
                        } else {
                            adsBlacklistNetworks = null;
                            reader.nextNull();
                            break;
                        }
                    // Unhandled ids are skipped so the reader stays on the next key rather than
                    // failing.
                    default:
                        reader.skipValue();
                        break;
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
