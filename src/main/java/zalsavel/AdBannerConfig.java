/*
 * Holds a banner ad configuration and streams it to and from a JSON object by hand through Gson's
 * JsonWriter and JsonReader. write emits one object: FieldNameWriter writes each key from a
 * numeric id, and an adapter found through AdapterLookup writes the value. read walks the keys,
 * turns each name into an id with FieldIdReader and passes it to readField, which assigns the
 * matching field or skips the value. Both directions consult GsonExpose.requireExpose on the given
 * Gson, and when it returns true a field is neither written nor read. The ids differ between
 * writing and reading for the same field (221 versus 474 for placements), so changing a key means
 * updating both places.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class AdBannerConfig {

    /**
     * Assigned to each new instance by the constructor and returned by the static getType,
     * whatever value read later stores in the instance field.
     */
    public static final String BANNER_TYPE = "rofmr_android_banner";

    /**
     * Instance copy of the tag; it is serialized, and read can overwrite it or set it to null
     * while getType keeps returning the constant.
     */
    private String type;

    @JsonKey(name = "enable")
    public boolean enabled;

    @JsonKey(name = "refresh_rate")
    public long refreshRate;

    @JsonKey(name = "ads_blacklist_networks")
    public List<String> adsBlacklistNetworks;

    @JsonKey(name = "placements")
    public List<ArticleRef> placements;

    /**
     * Seeds type, so an instance read from JSON with no type key still carries and writes the
     * banner tag.
     */
    public AdBannerConfig() {
        this.type = BANNER_TYPE;
    }

    public static String getType() {
        return BANNER_TYPE;
    }

    /**
     * Fields are written in a fixed order: placements, enabled, refreshRate, adsBlacklistNetworks,
     * type. Primitives are boxed first so they go through the same adapter path as objects, which
     * means false or 0 is still written when the field is exposed.
     */
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        if (this != placements && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 221);
            // The TypeToken subclass captures List<ArticleRef>, so the lookup can pick an adapter
            // that knows the element type; a raw List class would lose it.
            BannerPlacementListType listType = new BannerPlacementListType();
            List list = placements;
            AdapterLookup.forToken(gson, listType, list).write(writer, list);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 523);
            // The primitive class is passed as the declared type while the value itself is boxed,
            // because adapters write objects.
            Class valueClass = Boolean.TYPE;
            Boolean value = Boolean.valueOf(enabled);
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 400);
            Class valueClass = Long.TYPE;
            Long value = Long.valueOf(refreshRate);
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if (this != adsBlacklistNetworks && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 263);
            StringListTypeToken listType = new StringListTypeToken();
            List list = adsBlacklistNetworks;
            AdapterLookup.forToken(gson, listType, list).write(writer, list);
        }
        if ((Object) this != type && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 424);
            Class valueClass = String.class;
            String value = type;
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        writer.endObject();
    }

    // Reads the value of one key, identified by the numeric id the FieldIdReader resolved.
    private void readField(Gson gson, JsonReader reader, int fieldId) throws IOException {
        // Peeked before dispatch so a null token can be consumed with nextNull. Object fields are
        // reset to null, while primitive fields keep their earlier value.
        boolean notNull = reader.peek() != JsonToken.NULL;
        // When requireExpose returns true the loop body does not run, and the value is dropped by
        // skipValue below.
        while (!GsonExpose.requireExpose(gson)) {
            if (fieldId != 22) {
                if (fieldId != 474) {
                    if (fieldId != 481) {
                        if (fieldId == 534) {
                            if (notNull) {
                                adsBlacklistNetworks = (List) gson.getAdapter(new StringListTypeToken()).read(reader);
                                return;
                            } else {
                                adsBlacklistNetworks = null;
                                reader.nextNull();
                                return;
                            }
                        } else if (fieldId == 603) {
                            continue;
                        } else if (fieldId != 648) {
                            break;
                        } else if (notNull) {
                            // Only non-null values reach the Long adapter, whose result is
                            // unboxed; a JSON null leaves refreshRate as it was.
                            refreshRate = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                            return;
                        } else {
                            reader.nextNull();
                            return;
                        }
                    } else if (notNull) {
                        enabled = ((Boolean) gson.getAdapter(Boolean.class).read(reader)).booleanValue();
                        return;
                    } else {
                        reader.nextNull();
                        return;
                    }
                } else if (notNull) {
                    placements = (List) gson.getAdapter(new BannerPlacementListType()).read(reader);
                    return;
                } else {
                    placements = null;
                    reader.nextNull();
                    return;
                }
            } else if (notNull) {
                // A type read from JSON replaces the constructor's default.
                type = (String) gson.getAdapter(String.class).read(reader);
                return;
            } else {
                type = null;
                reader.nextNull();
                return;
            }
        }
        // Consumes a value that no branch read, so the reader stays positioned on the next key.
        reader.skipValue();
    }

    /**
     * Expects the reader at an object start. readId consumes the key name, so readField sees the
     * value token next. Keys absent from the JSON leave their fields unchanged; for example, type
     * keeps BANNER_TYPE.
     */
    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            readField(gson, reader, fieldIdReader.readId(reader));
        }
        reader.endObject();
    }
}
