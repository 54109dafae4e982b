/*
 * Holds an enable flag, an app string and a nested LinkConfig for the web target, and streams them
 * to and from a JSON object through Gson. The LinkConfig is written and read through the adapter
 * Gson supplies for that class.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RedirectTarget {
    @JsonKey(value = "app")
    public String app;
    @JsonKey(value = "enable")
    public boolean enabled;
    @JsonKey(value = "web")
    public LinkConfig web;

    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // The flag is written first and without a guard. Write id 523 is the same one
        // ContentWarningConfig uses for its own enable flag.
        fieldNameWriter.writeFieldId(jsonWriter, 523);
        Class<Boolean> booleanClass = Boolean.TYPE;
        Boolean valueOf = Boolean.valueOf(this.enabled);
        AdapterResolver.forClass(gson, booleanClass, valueOf).write(jsonWriter, valueOf);
        // The guards pass unless the field is this object, which neither a String nor a LinkConfig
        // can be, so app and web are written even when null.
        if ((Object) this != this.app) {
            fieldNameWriter.writeFieldId(jsonWriter, 410);
            Class<String> stringClass = String.class;
            String str = this.app;
            AdapterResolver.forClass(gson, stringClass, str).write(jsonWriter, str);
        }
        if ((Object) this != this.web) {
            fieldNameWriter.writeFieldId(jsonWriter, 660);
            Class<LinkConfig> linkConfigClass = LinkConfig.class;
            LinkConfig linkConfig = this.web;
            AdapterResolver.forClass(gson, linkConfigClass, linkConfig).write(jsonWriter, linkConfig);
        }
        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldNameReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldNameReader.readFieldId(jsonReader);
            boolean z = jsonReader.peek() != JsonToken.NULL;
            // Ids 123, 202 and 481 select app, web and the flag; everything else is skipped.
            if (nextFieldId != 123) {
                if (nextFieldId != 202) {
                    if (nextFieldId != 481) {
                        jsonReader.skipValue();
                    } else if (z) {
                        this.enabled = gson.getAdapter(Boolean.class).read(jsonReader).booleanValue();
                    } else {
                        // A null flag is consumed and leaves enabled unchanged, which is false on
                        // an instance freshly created by RedirectTargetAdapter.
                        jsonReader.nextNull();
                    }
                } else if (z) {
                    this.web = gson.getAdapter(LinkConfig.class).read(jsonReader);
                } else {
                    this.web = null;
                    jsonReader.nextNull();
                }
            } else if (z) {
                this.app = gson.getAdapter(String.class).read(jsonReader);
            } else {
                this.app = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }
}
