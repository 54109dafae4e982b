/*
 * Holds three integer category lists and a nested ContentWarningConfig, and converts them to and
 * from a JSON object with Gson's streaming reader and writer. writeJson emits each field under a
 * numeric id that FieldNameWriter turns into a key, and gets each value's adapter from
 * AdapterResolver. readJson maps each id returned by FieldIdReader back to a field.
 * ContentFilterConfigAdapter creates the instance and calls these methods, and the nested warning
 * object goes through whatever adapter the Gson instance supplies for ContentWarningConfig.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ContentFilterConfig {
    @JsonKey(value = "rofmr_android_content_blacklist_categories")
    public int[] contentBlacklistCategories;
    @JsonKey(value = "rofmr_android_content_warning")
    public ContentWarningConfig contentWarning;
    @JsonKey(value = "rofmr_android_hidden_categories")
    public int[] hiddenCategories;
    @JsonKey(value = "rofmr_android_ads_blacklist_categories")
    public int[] adsBlacklistCategories;

    /**
     * Writes the fields in a fixed order: ads list, content list, hidden list, then the warning.
     * The ids passed here differ from the ones readJson matches for the same fields; for the ads
     * list it is 580 here and 286 on read. Changing an id on one side leaves the other side as it
     * is.
     */
    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        fieldNameWriter.writeFieldId(jsonWriter, 580);
        Class<int[]> intArrayClass = int[].class;
        int[] iArr = this.adsBlacklistCategories;
        AdapterResolver.forClass(gson, intArrayClass, iArr).write(jsonWriter, iArr);
        fieldNameWriter.writeFieldId(jsonWriter, 530);
        Class<int[]> intArrayClass2 = int[].class;
        int[] iArr2 = this.contentBlacklistCategories;
        AdapterResolver.forClass(gson, intArrayClass2, iArr2).write(jsonWriter, iArr2);
        fieldNameWriter.writeFieldId(jsonWriter, 14);
        Class<int[]> intArrayClass3 = int[].class;
        int[] iArr3 = this.hiddenCategories;
        AdapterResolver.forClass(gson, intArrayClass3, iArr3).write(jsonWriter, iArr3);
        // The guard skips the write only when the field is this very object, which a
        // ContentWarningConfig cannot be, so a null contentWarning still reaches its adapter.
        if ((Object) this != this.contentWarning) {
            fieldNameWriter.writeFieldId(jsonWriter, 44);
            Class<ContentWarningConfig> contentWarningConfigClass = ContentWarningConfig.class;
            ContentWarningConfig contentWarningConfig = this.contentWarning;
            AdapterResolver.forClass(gson, contentWarningConfigClass, contentWarningConfig).write(jsonWriter, contentWarningConfig);
        }
        jsonWriter.endObject();
    }

    /**
     * Ids 619, 70, 198 and 286 select the hidden list, the content list, the warning and the ads
     * list. Keys can come in any order. A null value sets the matching field to null and consumes
     * the token. A key seen twice keeps its last value.
     */
    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldIdReader.readFieldId(jsonReader);
            boolean z = jsonReader.peek() != JsonToken.NULL;
            if (nextFieldId != 619) {
                if (nextFieldId != 70) {
                    if (nextFieldId != 198) {
                        if (nextFieldId != 286) {
                            // skipValue consumes the whole value, including nested objects or
                            // arrays, so the reader stays aligned on the next key and unknown keys
                            // do not stop the parse.
                            jsonReader.skipValue();
                        } else if (z) {
                            this.adsBlacklistCategories = gson.getAdapter(int[].class).read(jsonReader);
                        } else {
                            this.adsBlacklistCategories = null;
                            jsonReader.nextNull();
                        }
                    } else if (z) {
                        this.contentWarning = gson.getAdapter(ContentWarningConfig.class).read(jsonReader);
                    } else {
                        this.contentWarning = null;
                        jsonReader.nextNull();
                    }
                } else if (z) {
                    this.contentBlacklistCategories = gson.getAdapter(int[].class).read(jsonReader);
                } else {
                    this.contentBlacklistCategories = null;
                    jsonReader.nextNull();
                }
            } else if (z) {
                this.hiddenCategories = gson.getAdapter(int[].class).read(jsonReader);
            } else {
                this.hiddenCategories = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }
}
