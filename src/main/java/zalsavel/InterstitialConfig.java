/*
 * Holds interstitial settings: a float rate, a minimum total session time, a string list, a list
 * of ArticleRef placements, an enable flag and a key. These are streamed as one JSON object. write
 * emits each one under a numeric field id. read loops over the fields and hands each id to
 * readField, which either stores the value or skips it. key starts as DEFAULT_KEY and keeps that
 * value unless the JSON carries key's id.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class InterstitialConfig {
    @JsonKey(value = "show_rate_when_close_viewer") public float showRateWhenCloseViewer;
    @JsonKey(value = "min_total_sessions_time") public long minTotalSessionsTime;
    @JsonKey(value = "ads_blacklist_networks") private List<String> adsBlacklistNetworks;
    @JsonKey(value = "placements") public List<ArticleRef> placements;
    @JsonKey(value = "enable") public boolean enabled;
    private String key;

    public static String defaultKey() {
        return DEFAULT_KEY;
    }

    public static final String DEFAULT_KEY = "rofmr_android_viewer_interstitial";

    public InterstitialConfig() {
        key = DEFAULT_KEY;
    }

    /**
     * Consumes exactly one value per call. Matched ids return after reading; id 603, unknown ids
     * and any id seen while requireExpose is true break out to skipValue. The loop body never
     * repeats.
     */
    private void readField(Gson gson, JsonReader in, int fieldId) throws IOException {
        while (true) {
            boolean isNotNull = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 603:
                        // this id has no field here; its value is skipped below
                        break;
                    // For the primitive fields minTotalSessionsTime, showRateWhenCloseViewer and
                    // enabled, a JSON null is consumed and the previous value is kept, because a
                    // primitive cannot hold null.
                    case 254:
                        if (isNotNull) minTotalSessionsTime = (Long) gson.getAdapter(Long.class).read(in);
                        else { in.nextNull(); }
                        return;
                    // Unlike the primitives, a JSON null here sets key to null, replacing
                    // DEFAULT_KEY.
                    case 22:
                        if (isNotNull) key = (String) gson.getAdapter(String.class).read(in);
                        else { key = null; in.nextNull(); }
                        return;
                    case 534:
                        if (isNotNull) adsBlacklistNetworks = (List<String>) gson.getAdapter(new StringListToken()).read(in);
                        else { adsBlacklistNetworks = null; in.nextNull(); }
                        return;
                    case 480:
                        if (isNotNull) showRateWhenCloseViewer = (Float) gson.getAdapter(Float.class).read(in);
                        else { in.nextNull(); }
                        return;
                    case 474:
                        if (isNotNull) placements = (List<ArticleRef>) gson.getAdapter(new InterstitialPlacementListToken()).read(in);
                        else { placements = null; in.nextNull(); }
                        return;
                    case 481:
                        if (isNotNull) enabled = (Boolean) gson.getAdapter(Boolean.class).read(in);
                        else { in.nextNull(); }
                        return;
                }
            }
            break;
        }
        in.skipValue();
    }

    /**
     * Primitives are written whenever requireExpose is false. The reference fields also pass an
     * identity check against this, which null passes, so null values reach their adapters too.
     */
    public final void write(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
        out.beginObject();
        if (this != placements && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 221);
            // The TypeToken subclass carries the generic element type, so AdapterResolver is asked
            // for a List<ArticleRef> adapter rather than a raw List one.
            AdapterResolver.adapterForType(gson, new InterstitialPlacementListToken(), placements).write(out, placements);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 463);
            AdapterResolver.adapterFor(gson, long.class, minTotalSessionsTime).write(out, minTotalSessionsTime);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 270);
            AdapterResolver.adapterFor(gson, float.class, showRateWhenCloseViewer).write(out, showRateWhenCloseViewer);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 523);
            AdapterResolver.adapterFor(gson, boolean.class, enabled).write(out, enabled);
        }
        if (this != adsBlacklistNetworks && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 263);
            AdapterResolver.adapterForType(gson, new StringListToken(), adsBlacklistNetworks).write(out, adsBlacklistNetworks);
        }
        if ((Object) this != key && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 424);
            AdapterResolver.adapterFor(gson, String.class, key).write(out, key);
        }
        out.endObject();
    }

    /**
     * FieldIdReader consumes each name before readField consumes its value, so the next hasNext
     * sees the following name or the end of the object.
     */
    public final void read(Gson gson, JsonReader in, FieldIdReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) readField(gson, in, fieldReader.readFieldId(in));
        in.endObject();
    }

}
