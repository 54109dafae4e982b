/*
 * Interstitial ad settings, covering a placement list, an impression duration and blacklisted
 * networks, with hand-written JSON serialization. writeTo emits each field under a name picked by
 * numeric id, using TypeToken subclasses so gson can resolve adapters for the generic lists.
 * readFrom maps each key to an id with FieldIdReader and fills the matching field through gson's
 * adapters. Every field is gated by GsonExpose.requireExpose on gson's excluder, on both sides.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InterstitialConfig2 {

    @SerializedField(value = "placements")
    public List<ArticleRef> placements = new ArrayList<>();
    @SerializedField(value = "impression_duration")
    private int impressionDuration;
    @SerializedField(value = "ads_blacklist_networks")
    private List<String> blacklistNetworks;

    public final void writeTo(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if (this != placements) {
            Excluder excluder = gson.excluder();
            if (!GsonExpose.requireExpose(excluder)) {
                fieldNameWriter.writeFieldName(writer, 221);
                AdapterResolver.resolveType(gson, new PlacementsTypeToken(), placements).write(writer, placements);
            }
        }
        Excluder excluder1 = gson.excluder();
        if (!GsonExpose.requireExpose(excluder1)) {
            fieldNameWriter.writeFieldName(writer, 285);
            // The duration is written whenever the excluder check passes, including when it is 0.
            AdapterResolver.resolve(gson, Integer.TYPE, Integer.valueOf(impressionDuration)).write(writer, Integer.valueOf(impressionDuration));
        }
        if (this != blacklistNetworks) {
            Excluder excluder2 = gson.excluder();
            if (!GsonExpose.requireExpose(excluder2)) {
                fieldNameWriter.writeFieldName(writer, 263);
                AdapterResolver.resolveType(gson, new InterstitialBlacklistNetworksToken(), blacklistNetworks).write(writer, blacklistNetworks);
            }
        }
        writer.endObject();
    }

    public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int placements = fieldNameReader.readFieldId(reader);
            // True when the next value is present rather than JSON null.
            boolean isPeekNull = reader.peek() != JsonToken.NULL;
            Excluder excluder = gson.excluder();
            if (GsonExpose.requireExpose(excluder)) {
                reader.skipValue();
            } else {
                switch (placements) {
                    case 474:
                        if (isPeekNull) {
                            // A new token instance is created on each read, and gson looks up the
                            // adapter by the type it captures.
                            this.placements = (List) gson.getAdapter(new PlacementsTypeToken()).read(reader);
                            break;
                        } else {
                            this.placements = null;
                            reader.nextNull();
                            break;
                        }
                    case 534:
                        if (isPeekNull) {
                            blacklistNetworks = (List) gson.getAdapter(new InterstitialBlacklistNetworksToken()).read(reader);
                            break;
                        } else {
                            // An explicit null clears the blacklist. A missing key also leaves it
                            // null, because the field has no initial value.
                            blacklistNetworks = null;
                            reader.nextNull();
                            break;
                        }
                    case 589:
                        if (isPeekNull) {
                            impressionDuration = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        } else {
                            // A null duration is consumed and the previous value is kept, which is
                            // 0 on a new instance.
                            reader.nextNull();
                            break;
                        }
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
    }

}
