/*
 * Holds a placement configuration with a prefetch flag, a fill-up size, a placement list, nested
 * HomeSections and a list of network names. write emits the five keys in that order, each only
 * when GsonExpose.requireExpose returns false, with TypeToken subclasses carrying the list element
 * types to AdapterLookup. read resolves each key to an id with FieldIdReader and a switch assigns
 * the field or skips the value. The nested positions go through Gson's HomeSections adapter.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class PlacementSettings {

    /**
     * Private, yet both write and read below handle it directly.
     */
    @JsonKey(name = "prefetch_on_app_launch")
    private boolean prefetchOnAppLaunch;

    @JsonKey(name = "fill_up_size")
    public int fillUpSize;

    @JsonKey(name = "placements")
    public List<ArticleRef> placements;

    @JsonKey(name = "positions")
    public HomeSections positions;

    @JsonKey(name = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;

    /**
     * Boxed primitives are written even when false or 0. The list and nested object are handed to
     * their adapters whether or not they are null.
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
            // The token subclass preserves List<ArticleRef>, which the adapter needs to convert
            // each element.
            FillPlacementListType listType = new FillPlacementListType();
            List list = placements;
            AdapterLookup.forToken(gson, listType, list).write(writer, list);
        }
        if ((Object) this != positions && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 584);
            Class valueClass = HomeSections.class;
            HomeSections homeSections = positions;
            AdapterLookup.forClass(gson, valueClass, homeSections).write(writer, homeSections);
        }
        if (this != adsBlacklistNetworks && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 263);
            BlacklistNetworksType listType = new BlacklistNetworksType();
            List list = adsBlacklistNetworks;
            AdapterLookup.forToken(gson, listType, list).write(writer, list);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // readId consumes the key, so peek sees the value token.
            int fieldId = fieldIdReader.readId(reader);
            boolean notNull = true;
            if (reader.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // When requireExpose returns true the value is skipped and no field changes.
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 18:
                        if (notNull) {
                            fillUpSize = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        } else {
                            // The null is consumed without assignment, so fillUpSize keeps its
                            // previous value.
                            reader.nextNull();
                            break;
                        }
                    // default sits among the cases, but a switch matches by value and not by
                    // order, so 294, 474, 572 and 534 are still reached. Every case ends in break,
                    // so none falls into default.
                    default:
                        reader.skipValue();
                        break;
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
                            placements = (List) gson.getAdapter(new FillPlacementListType()).read(reader);
                            break;
                        } else {
                            placements = null;
                            reader.nextNull();
                            break;
                        }
                    case 572:
                        if (notNull) {
                            positions = (HomeSections) gson.getAdapter(HomeSections.class).read(reader);
                            break;
                        } else {
                            // For reference fields an explicit null clears the field, unlike the
                            // primitive cases above.
                            positions = null;
                            reader.nextNull();
                            break;
                        }
                    case 534:
                        if (notNull) {
                            adsBlacklistNetworks = (List) gson.getAdapter(new BlacklistNetworksType()).read(reader);
                            break;
                        } else {
                            adsBlacklistNetworks = null;
                            reader.nextNull();
                            break;
                        }
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
