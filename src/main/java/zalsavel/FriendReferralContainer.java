/*
 * Wraps a single FriendReferralConfig under one JSON key and writes and reads it through Gson,
 * using the same requireExpose gate as the nested config.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FriendReferralContainer {
    @JsonKey(value = "rofmr_android_friend_referral_config")
    public FriendReferralConfig friendReferralConfig;

    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // Written only when requireExpose is false. The identity check passes for null, so a null
        // config still goes to its adapter.
        if (!((Object) this == friendReferralConfig || GsonExpose.requireExpose(gson))) {
            fieldNameWriter.writeFieldId(jsonWriter, 30);
            Class<FriendReferralConfig> friendReferralConfigClass = FriendReferralConfig.class;
            FriendReferralConfig friendReferralConfig2 = friendReferralConfig;
            AdapterResolver.forClass(gson, friendReferralConfigClass, friendReferralConfig2).write(jsonWriter, friendReferralConfig2);
        }
        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldNameReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldNameReader.readFieldId(jsonReader);
            boolean z = jsonReader.peek() != JsonToken.NULL;
            // One condition covers both the requireExpose gate and unknown ids: either way the
            // value is skipped. Only id 478 with a non-null value reaches the nested adapter; a
            // null value under 478 sets the field to null.
            if (GsonExpose.requireExpose(gson) || nextFieldId != 478) {
                jsonReader.skipValue();
            } else if (z) {
                this.friendReferralConfig = gson.getAdapter(FriendReferralConfig.class).read(jsonReader);
            } else {
                this.friendReferralConfig = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }
}
