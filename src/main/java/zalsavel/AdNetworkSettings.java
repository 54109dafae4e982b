/*
 * Holds one nested settings object per ad network and converts it to and from a JSON object whose
 * keys travel as numeric ids, not as the names in the JsonKey annotations. fromJson walks the
 * object key by key. It asks the FieldIdReader for each key's id and hands the value to the
 * adapter the Gson instance returns for that field's declared type. toJson writes the fields in
 * its own fixed order, giving each numeric name to the FieldNameWriter just before the value. Both
 * methods call GsonExpose.requireExpose on the same Gson for every field, and that call decides
 * whether any field is handled at all.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AdNetworkSettings
{
    /**
     * Most networks share the AppConfig shape. facebook uses ProfileSettings, mintegral uses
     * AppCredentials and mrAds uses ApiVersionInfo, and fromJson and toJson must ask Gson for the
     * same type for each field, or the two sides would use different adapters.
     */
    @JsonKey(name = "admob") public AppConfig admob;
    @JsonKey(name = "amazon") public AppConfig amazon;
    @JsonKey(name = "facebook") ProfileSettings facebook;
    @JsonKey(name = "fyber") public AppConfig fyber;
    @JsonKey(name = "valuepotion") AppConfig valuePotion;
    @JsonKey(name = "mintegral") public AppCredentials mintegral;
    @JsonKey(name = "mmedia") public AppConfig mmedia;
    @JsonKey(name = "tapjoy") AppConfig tapjoy;
    @JsonKey(name = "ironsource") public AppConfig ironSource;
    @JsonKey(name = "flurry") public AppConfig flurry;
    @JsonKey(name = "mrads") public ApiVersionInfo mrAds;
    @JsonKey(name = "ogury") public AppConfig ogury;

    // Field names arrive as numeric ids resolved by the reader.
    public final void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException
    {
        // Precondition: the reader must sit on the start of an object, or beginObject throws.
        // Inside the loop, each value is either read or skipped, so the reader is always left on
        // the next key or on the closing brace.
        jsonReader.beginObject();
        while (jsonReader.hasNext() == true) {
            // The id comes from the FieldIdReader, not from the key text. A key that the reader
            // maps to an id the switch does not list falls through to the default branch.
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            boolean hasValue;
            // Peeking before the switch lets each case tell an explicit JSON null from a real
            // value. The null token still has to be consumed with nextNull, or the next
            // readFieldId would find a null where it expects a name.
            if (jsonReader.peek() == JsonToken.NULL) {
                hasValue = false;
            } else {
                hasValue = true;
            }
            // When requireExpose returns true, the value is skipped whatever its id. Every field
            // then keeps what it held before the call, which is null on a fresh instance.
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else {
                // A repeated id is simply read again, so the last occurrence wins. An explicit
                // null clears the field instead of keeping the older value: an id of 57 followed
                // by null sets fyber to null, and consumes the null so the loop can go on.
                switch (fieldId) {
                    case 57: {
                        if (hasValue) {
                            this.fyber = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.fyber = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 83: {
                        if (hasValue) {
                            this.valuePotion = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.valuePotion = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 125: {
                        if (hasValue) {
                            this.amazon = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.amazon = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 206: {
                        if (hasValue) {
                            // mintegral is the one field read as AppCredentials, matching the type
                            // used for it in toJson.
                            this.mintegral = gson.getAdapter(AppCredentials.class).read(jsonReader);
                        } else {
                            this.mintegral = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 263: {
                        if (hasValue) {
                            this.ironSource = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.ironSource = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 284: {
                        if (hasValue) {
                            this.ogury = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.ogury = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 383: {
                        if (hasValue) {
                            // facebook is the only field read as ProfileSettings. Asking Gson for
                            // AppConfig here would parse the value with a different adapter than
                            // the one toJson writes with.
                            this.facebook = gson.getAdapter(ProfileSettings.class).read(jsonReader);
                        } else {
                            this.facebook = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 451: {
                        if (hasValue) {
                            this.admob = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.admob = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 511: {
                        if (hasValue) {
                            // mrAds is read as ApiVersionInfo, the same class toJson passes to
                            // GsonAdapters for it.
                            this.mrAds = gson.getAdapter(ApiVersionInfo.class).read(jsonReader);
                        } else {
                            this.mrAds = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 541: {
                        if (hasValue) {
                            this.flurry = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.flurry = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 545: {
                        if (hasValue) {
                            this.mmedia = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.mmedia = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 574: {
                        if (hasValue) {
                            this.tapjoy = gson.getAdapter(AppConfig.class).read(jsonReader);
                        } else {
                            this.tapjoy = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    default: {
                        // Unlisted ids have their whole value skipped, nested objects and arrays
                        // included, so extra keys in the input are ignored and do not break the
                        // parse.
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
        }
        // Consumes the closing brace. Without it, the enclosing reader would still be positioned
        // inside this object when control returns.
        jsonReader.endObject();
        return;
    }

    // Each field is written under its numeric name id.
    public final void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException
    {
        // Write ids are a separate numbering from the read ids. fyber is read as 57 but written as
        // 204, and admob is read as 451 but written as 104, so ids must never be copied from
        // fromJson into this method.
        jsonWriter.beginObject();
        // requireExpose is checked again before each field. If it returns true every time, no name
        // is written and the output is just an empty object, {}.
        if ((this.mmedia != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 368);
            // GsonAdapters.getTypeAdapter receives both the declared class and the current value,
            // and the adapter it returns writes that value. The name must be emitted first,
            // because JsonWriter refuses a value inside an object that has no preceding name.
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.mmedia).write(jsonWriter, this.mmedia);
        }
        if ((this.fyber != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 204);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.fyber).write(jsonWriter, this.fyber);
        }
        if ((this.tapjoy != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 121);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.tapjoy).write(jsonWriter, this.tapjoy);
        }
        if ((this.ironSource != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 330);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.ironSource).write(jsonWriter, this.ironSource);
        }
        if ((this.valuePotion != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 340);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.valuePotion).write(jsonWriter, this.valuePotion);
        }
        if ((this.admob != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 104);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.admob).write(jsonWriter, this.admob);
        }
        if ((this.facebook != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 592);
            // facebook is written through the ProfileSettings adapter, mirroring the type fromJson
            // reads it with.
            GsonAdapters.getTypeAdapter(gson, ProfileSettings.class, this.facebook).write(jsonWriter, this.facebook);
        }
        if ((this.mrAds != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 576);
            // mrAds goes out as ApiVersionInfo under id 576, while fromJson reads it under id 511.
            GsonAdapters.getTypeAdapter(gson, ApiVersionInfo.class, this.mrAds).write(jsonWriter, this.mrAds);
        }
        if ((this.amazon != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 437);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.amazon).write(jsonWriter, this.amazon);
        }
        if ((this.ogury != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 268);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.ogury).write(jsonWriter, this.ogury);
        }
        if ((this.flurry != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 571);
            GsonAdapters.getTypeAdapter(gson, AppConfig.class, this.flurry).write(jsonWriter, this.flurry);
        }
        if ((this.mintegral != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 444);
            // The output order, mmedia first and mintegral last, matches neither the declaration
            // order nor the read cases. fromJson dispatches on ids in any order, so this order
            // carries no meaning when the JSON is read back.
            GsonAdapters.getTypeAdapter(gson, AppCredentials.class, this.mintegral).write(jsonWriter, this.mintegral);
        }
        // Closes the object opened at the top, so the writer is back at the level of the caller.
        jsonWriter.endObject();
        return;
    }
}
