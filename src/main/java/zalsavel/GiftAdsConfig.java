/*
 * Holds three nested gift ad settings and serializes them to and from JSON by hand, field by
 * field. writeTo emits each field under a name that FieldNameWriter picks from a numeric id, and
 * serializes the value with the adapter AdapterResolver picks. readFrom asks FieldIdReader for
 * each key's numeric id and fills the matching field through gson's adapter for that type. Both
 * methods check GsonExpose.requireExpose on gson's excluder before touching any field.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GiftAdsConfig {

    @SerializedField(value = "rofmr_android_gift_interstitial")
    public InterstitialConfig2 interstitial;

    @SerializedField(value = "rofmr_android_gift_native")
    public PrefetchSettings nativeConfig;

    @SerializedField(value = "rofmr_android_gift_config")
    public GiftConfig config;

    public final void writeTo(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // A null config is left out of the object, so reading that output back leaves config at
        // its default of null.
        if (config != null) {
            Excluder excluder = gson.excluder();
            if (!GsonExpose.requireExpose(excluder)) {
                fieldNameWriter.writeFieldName(writer, 27);
                AdapterResolver.resolve(gson, GiftConfig.class, config).write(writer, config);
            }
        }
        if ((Object) this != nativeConfig) {
            Excluder excluder1 = gson.excluder();
            if (!GsonExpose.requireExpose(excluder1)) {
                fieldNameWriter.writeFieldName(writer, 535);
                AdapterResolver.resolve(gson, PrefetchSettings.class, nativeConfig).write(writer, nativeConfig);
            }
        }
        if (interstitial != null) {
            Excluder excluder2 = gson.excluder();
            if (!GsonExpose.requireExpose(excluder2)) {
                fieldNameWriter.writeFieldName(writer, 284);
                AdapterResolver.resolve(gson, InterstitialConfig2.class, interstitial).write(writer, interstitial);
            }
        }
        writer.endObject();
    }

    /**
     * Reads one JSON object. The reader must be positioned at its opening brace, and keys may come
     * in any order.
     */
    public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int nativeConfig = fieldNameReader.readFieldId(reader);
            // Despite the name, this is true when a value is present, not when it is null. A null
            // value clears the matching field and is consumed with nextNull.
            boolean isPeekNull = reader.peek() != JsonToken.NULL;
            Excluder excluder = gson.excluder();
            // When this check is true, every value is skipped and all three fields keep their
            // current values.
            if (GsonExpose.requireExpose(excluder)) {
                reader.skipValue();
            } else {
                switch (nativeConfig) {
                    case 179:
                        if (isPeekNull) {
                            this.nativeConfig = (PrefetchSettings) gson.getAdapter(PrefetchSettings.class).read(reader);
                            break;
                        } else {
                            this.nativeConfig = null;
                            reader.nextNull();
                            break;
                        }
                    case 245:
                        if (isPeekNull) {
                            config = (GiftConfig) gson.getAdapter(GiftConfig.class).read(reader);
                            break;
                        } else {
                            config = null;
                            reader.nextNull();
                            break;
                        }
                    case 591:
                        if (isPeekNull) {
                            interstitial = (InterstitialConfig2) gson.getAdapter(InterstitialConfig2.class).read(reader);
                            break;
                        } else {
                            interstitial = null;
                            reader.nextNull();
                            break;
                        }
                    // Unknown ids are skipped, so extra keys in the JSON do not break parsing.
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
    }
}
