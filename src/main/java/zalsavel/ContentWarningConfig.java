/*
 * Holds a warning switch, its category ids, an optional redirect target and a link string, and
 * streams them to and from a JSON object through Gson. writeJson emits ids through FieldNameWriter
 * and gets adapters from AdapterResolver. readJson dispatches on ids from FieldIdReader and reads
 * RedirectTarget through the adapter Gson returns for it; that value in turn carries its own
 * LinkConfig.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ContentWarningConfig {
    @JsonKey(value = "categories")
    public int[] categories;
    @JsonKey(value = "enable")
    public boolean enabled;
    @JsonKey(value = "learn_more_action_link")
    public String learnMoreActionLink;
    @JsonKey(value = "redirect_target")
    public RedirectTarget redirectTarget;

    /**
     * The enabled flag and the categories are written unconditionally. The redirect and link
     * entries sit behind identity guards that fail only when the field is this object, so null
     * values are written too.
     */
    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        fieldNameWriter.writeFieldId(jsonWriter, 523);
        // Boolean.TYPE is the primitive boolean class, matching the field's primitive type when
        // the adapter is chosen.
        Class<Boolean> booleanClass = Boolean.TYPE;
        Boolean valueOf = Boolean.valueOf(this.enabled);
        AdapterResolver.forClass(gson, booleanClass, valueOf).write(jsonWriter, valueOf);
        fieldNameWriter.writeFieldId(jsonWriter, 101);
        Class<int[]> intArrayClass = int[].class;
        int[] iArr = this.categories;
        AdapterResolver.forClass(gson, intArrayClass, iArr).write(jsonWriter, iArr);
        if ((Object) this != this.redirectTarget) {
            fieldNameWriter.writeFieldId(jsonWriter, 53);
            Class<RedirectTarget> redirectTargetClass = RedirectTarget.class;
            RedirectTarget redirectTarget = this.redirectTarget;
            AdapterResolver.forClass(gson, redirectTargetClass, redirectTarget).write(jsonWriter, redirectTarget);
        }
        if ((Object) this != this.learnMoreActionLink) {
            fieldNameWriter.writeFieldId(jsonWriter, 178);
            Class<String> stringClass = String.class;
            String str = this.learnMoreActionLink;
            AdapterResolver.forClass(gson, stringClass, str).write(jsonWriter, str);
        }
        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldNameReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldNameReader.readFieldId(jsonReader);
            // z is computed before dispatch so each branch can choose between reading a value and
            // consuming a null.
            boolean z = jsonReader.peek() != JsonToken.NULL;
            if (nextFieldId != 347) {
                if (nextFieldId != 467) {
                    if (nextFieldId != 481) {
                        if (nextFieldId != 500) {
                            jsonReader.skipValue();
                        } else if (z) {
                            this.redirectTarget = gson.getAdapter(RedirectTarget.class).read(jsonReader);
                        } else {
                            this.redirectTarget = null;
                            jsonReader.nextNull();
                        }
                    } else if (z) {
                        this.enabled = gson.getAdapter(Boolean.class).read(jsonReader).booleanValue();
                    } else {
                        // A null for the primitive flag is consumed without assignment, because
                        // unboxing a null would throw NullPointerException. enabled keeps its
                        // earlier value, which is false on a fresh object.
                        jsonReader.nextNull();
                    }
                } else if (z) {
                    this.learnMoreActionLink = gson.getAdapter(String.class).read(jsonReader);
                } else {
                    this.learnMoreActionLink = null;
                    jsonReader.nextNull();
                }
            } else if (z) {
                this.categories = gson.getAdapter(int[].class).read(jsonReader);
            } else {
                this.categories = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }
}
