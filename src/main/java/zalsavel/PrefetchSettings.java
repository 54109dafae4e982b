/*
 * Holds prefetch options, namely a fill-up size, a launch flag and two lists, and converts them to
 * and from a JSON object keyed by numeric ids. fromJson dispatches on the id from FieldIdReader
 * and reads the lists through the two TypeToken subclasses, so Gson sees their element types.
 * toJson writes all four fields in a fixed order through FieldNameWriter. Both methods drop every
 * field while GsonExpose.requireExpose returns true for the Gson.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PrefetchSettings
{
    @JsonKey(name = "fill_up_size") public int fillUpSize;
    @JsonKey(name = "ads_blacklist_networks") public List<String> blacklistNetworks;
    @JsonKey(name = "placements") public List<ArticleRef> placements;
    @JsonKey(name = "prefetch_on_app_launch") private boolean prefetchOnAppLaunch;

    public PrefetchSettings()
    {
        // placements starts as an empty list, so input with no placements key yields an empty
        // list, while blacklistNetworks stays null in that case. An explicit JSON null still sets
        // placements to null.
        this.placements = new ArrayList();
    }

    public final void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException
    {
        jsonReader.beginObject();
        while (jsonReader.hasNext() == true) {
            // The switch dispatches on these ids: 18 fillUpSize, 534 blacklistNetworks, 294
            // prefetchOnAppLaunch and 474 placements. Any other id is skipped, and a repeated id
            // overwrites the earlier value.
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            boolean hasValue;
            if (jsonReader.peek() == JsonToken.NULL) {
                hasValue = false;
            } else {
                hasValue = true;
            }
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else {
                switch (fieldId) {
                    case 18: {
                        if (hasValue) {
                            this.fillUpSize = ((Integer) gson.getAdapter(Integer.class).read(jsonReader)).intValue();
                        } else {
                            // A JSON null is consumed but leaves the primitive fillUpSize as it
                            // was, 0 on a fresh instance. prefetchOnAppLaunch behaves the same
                            // way, defaulting to false.
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 534: {
                        if (hasValue) {
                            // A new token object is built on each call. Gson compares TypeTokens
                            // by the type they capture, so each one still resolves to the
                            // List<String> adapter.
                            this.blacklistNetworks = ((List) gson.getAdapter(new PrefetchBlacklistNetworksToken()).read(jsonReader));
                        } else {
                            this.blacklistNetworks = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 294: {
                        if (hasValue) {
                            this.prefetchOnAppLaunch = ((Boolean) gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
                        } else {
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 474: {
                        if (hasValue) {
                            // The list Gson returns replaces the constructor's empty list rather
                            // than being added to it.
                            this.placements = ((List) gson.getAdapter(new PrefetchPlacementListToken()).read(jsonReader));
                        } else {
                            this.placements = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
        }
        jsonReader.endObject();
        return;
    }

    public final void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException
    {
        jsonWriter.beginObject();
        // Write ids differ from the read ids. placements is read as 474 but written as 221, and
        // fillUpSize is read as 18 but written as 663.
        if ((this.placements != this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 221);
            GsonAdapters.getTokenAdapter(gson, new PrefetchPlacementListToken(), this.placements).write(jsonWriter, this.placements);
        }
        // The two primitives have no null check and are written whenever requireExpose returns
        // false. A fillUpSize of 0 and a prefetchOnAppLaunch of false therefore still appear in
        // the output.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 291);
            GsonAdapters.getTypeAdapter(gson, boolean.class, Boolean.valueOf(this.prefetchOnAppLaunch)).write(jsonWriter, Boolean.valueOf(this.prefetchOnAppLaunch));
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 663);
            // The int is boxed with Integer.valueOf for the adapter's write, while int.class is
            // passed as the declared type.
            GsonAdapters.getTypeAdapter(gson, int.class, Integer.valueOf(this.fillUpSize)).write(jsonWriter, Integer.valueOf(this.fillUpSize));
        }
        if ((this.blacklistNetworks != this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 263);
            // The blacklist goes out under id 263 through the same List<String> token that
            // fromJson reads it with under id 534.
            GsonAdapters.getTokenAdapter(gson, new PrefetchBlacklistNetworksToken(), this.blacklistNetworks).write(jsonWriter, this.blacklistNetworks);
        }
        jsonWriter.endObject();
        return;
    }
}
