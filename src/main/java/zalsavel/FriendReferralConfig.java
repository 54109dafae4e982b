/*
 * Holds a referral card's title, description, image and desktop strings, an enable flag and a
 * nested GiftSettingsHolder, and streams them to and from JSON through Gson. Unlike most configs
 * here, both directions first check GsonExpose.requireExpose(gson). When that returns true,
 * nothing is written inside the object and every value read is skipped, leaving the fields
 * untouched. Otherwise writeJson emits ids through FieldNameWriter in a fixed order, and readJson
 * dispatches ids from FieldIdReader in a switch.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FriendReferralConfig {
    @JsonKey(value = "content_description")
    public String contentDescription;
    @JsonKey(value = "desktop_url")
    public String desktopUrl;
    /**
     * Private, with no accessor in this class; within it, only readJson assigns this field, and
     * the same holds for networks.
     */
    @JsonKey(value = "enable")
    private boolean enabled;
    @JsonKey(value = "image_url")
    public String imageUrl;
    @JsonKey(value = "networks")
    private GiftSettingsHolder networks;
    @JsonKey(value = "title")
    public String title;

    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // A field is written only when requireExpose is false and the field is not this object, so
        // a null title still reaches the String adapter. Example: with requireExpose false and
        // title null, id 131 is written, followed by whatever that adapter emits for null.
        if (!((Object) this == title || GsonExpose.requireExpose(gson))) {
            fieldNameWriter.writeFieldId(jsonWriter, 131);
            Class<String> stringClass = String.class;
            String str = title;
            AdapterResolver.forClass(gson, stringClass, str).write(jsonWriter, str);
        }
        if (!((Object) this == contentDescription || GsonExpose.requireExpose(gson))) {
            fieldNameWriter.writeFieldId(jsonWriter, 557);
            Class<String> stringClass2 = String.class;
            String str2 = contentDescription;
            AdapterResolver.forClass(gson, stringClass2, str2).write(jsonWriter, str2);
        }
        if (!((Object) this == imageUrl || GsonExpose.requireExpose(gson))) {
            fieldNameWriter.writeFieldId(jsonWriter, 396);
            Class<String> stringClass3 = String.class;
            String str3 = imageUrl;
            AdapterResolver.forClass(gson, stringClass3, str3).write(jsonWriter, str3);
        }
        if (!((Object) this == desktopUrl || GsonExpose.requireExpose(gson))) {
            fieldNameWriter.writeFieldId(jsonWriter, 549);
            Class<String> stringClass4 = String.class;
            String str4 = desktopUrl;
            AdapterResolver.forClass(gson, stringClass4, str4).write(jsonWriter, str4);
        }
        // The primitive flag has no identity guard, since a boolean cannot be this object; only
        // requireExpose decides whether it is written.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldId(jsonWriter, 523);
            Class<Boolean> booleanClass = Boolean.TYPE;
            Boolean valueOf = Boolean.valueOf(this.enabled);
            AdapterResolver.forClass(gson, booleanClass, valueOf).write(jsonWriter, valueOf);
        }
        if (!((Object) this == networks || GsonExpose.requireExpose(gson))) {
            fieldNameWriter.writeFieldId(jsonWriter, 341);
            Class<GiftSettingsHolder> giftSettingsHolderClass = GiftSettingsHolder.class;
            GiftSettingsHolder giftSettingsHolder = networks;
            AdapterResolver.forClass(gson, giftSettingsHolderClass, giftSettingsHolder).write(jsonWriter, giftSettingsHolder);
        }
        jsonWriter.endObject();
    }

    public final void readJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int nextFieldId = fieldIdReader.readFieldId(jsonReader);
            // z is taken before the requireExpose check, so even skipped entries peek at the
            // token; skipValue then handles null and non-null values alike.
            boolean z = jsonReader.peek() != JsonToken.NULL;
            // With requireExpose true, every value is skipped whatever its id. The object keeps
            // its earlier field values while the reader still finishes after the closing brace.
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else {
                switch (nextFieldId) {
                    case 21:
                        if (z) {
                            this.imageUrl = gson.getAdapter(String.class).read(jsonReader);
                            break;
                        } else {
                            this.imageUrl = null;
                            jsonReader.nextNull();
                            break;
                        }
                    case 116:
                        if (z) {
                            this.title = gson.getAdapter(String.class).read(jsonReader);
                            break;
                        } else {
                            this.title = null;
                            jsonReader.nextNull();
                            break;
                        }
                    case 375:
                        if (z) {
                            this.networks = gson.getAdapter(GiftSettingsHolder.class).read(jsonReader);
                            break;
                        } else {
                            this.networks = null;
                            jsonReader.nextNull();
                            break;
                        }
                    // Read ids are shared across classes: 481 also selects the enable flag in
                    // ContentWarningConfig and RedirectTarget, and each of them writes that flag
                    // under 523.
                    case 481:
                        if (z) {
                            this.enabled = gson.getAdapter(Boolean.class).read(jsonReader).booleanValue();
                            break;
                        } else {
                            // A null flag is consumed without assignment, so enabled keeps its
                            // earlier value.
                            jsonReader.nextNull();
                            break;
                        }
                    case 547:
                        if (z) {
                            this.contentDescription = gson.getAdapter(String.class).read(jsonReader);
                            break;
                        } else {
                            this.contentDescription = null;
                            jsonReader.nextNull();
                            break;
                        }
                    case 561:
                        if (z) {
                            this.desktopUrl = gson.getAdapter(String.class).read(jsonReader);
                            break;
                        } else {
                            this.desktopUrl = null;
                            jsonReader.nextNull();
                            break;
                        }
                    // continue and break both return to the while loop. An unknown id has its
                    // value skipped, so unrecognised keys do not break parsing.
                    default:
                        jsonReader.skipValue();
                        continue;
                }
            }
        }
        jsonReader.endObject();
    }
}
