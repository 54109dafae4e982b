/*
 * Holds a viewer restriction setting and a list of strings and streams them to and from a JSON
 * object through Gson. The list goes through an adapter chosen by a BlockIpOwnersToken instance,
 * so its generic type is kept. The EnableOnlySettings value uses the adapter for its class.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class PrivacySettings {
    @JsonKey(value = "viewer_restrict_mode")
    public EnableOnlySettings viewerRestrictMode;

    @JsonKey(value = "block_ip_owners")
    public List<String> blockIpOwners;

    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // Neither field can be this object, so the guards pass even for null values. The list is
        // written first, then the setting.
        if ((Object) this != blockIpOwners) {
            fieldNameWriter.writeFieldId(jsonWriter, 428);
            // A new token instance is made on each call. forTypeToken is given a token rather than
            // a class because the list type is generic.
            BlockIpOwnersToken blockIpOwnersToken = new BlockIpOwnersToken();
            List<String> list = blockIpOwners;
            AdapterResolver.forTypeToken(gson, blockIpOwnersToken, list).write(jsonWriter, list);
        }
        if ((Object) this != viewerRestrictMode) {
            fieldNameWriter.writeFieldId(jsonWriter, 150);
            Class<EnableOnlySettings> enableOnlySettingsClass = EnableOnlySettings.class;
            EnableOnlySettings enableOnlySettings = viewerRestrictMode;
            AdapterResolver.forClass(gson, enableOnlySettingsClass, enableOnlySettings).write(jsonWriter, enableOnlySettings);
        }
        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldIdReader.readFieldId(jsonReader);
            boolean z = jsonReader.peek() != JsonToken.NULL;
            // Ids 111 and 370 select the setting and the list; any other id is skipped.
            if (nextFieldId != 111) {
                if (nextFieldId != 370) {
                    jsonReader.skipValue();
                } else if (z) {
                    // The cast to List is unchecked, so the list's elements are not verified at
                    // this point.
                    this.blockIpOwners = (List) gson.getAdapter(new BlockIpOwnersToken()).read(jsonReader);
                } else {
                    this.blockIpOwners = null;
                    jsonReader.nextNull();
                }
            } else if (z) {
                this.viewerRestrictMode = (EnableOnlySettings) gson.getAdapter(EnableOnlySettings.class).read(jsonReader);
            } else {
                this.viewerRestrictMode = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }
}
