/*
 * Holds a targeted collection read from JSON: identifiers, URLs, arrays of item numbers and oids,
 * and five localized texts, each kept both as a raw JsonObject and as a per-locale map. Plain
 * accessors return and replace the stored values, and the locale getters pass a text's two forms
 * to the inherited getContentJson. writeJson and readJson move the record through Gson streams
 * under numeric field ids that nameWriter and idReader map to keys. GsonExpose.requireExpose
 * decides whether type and the five maps take part, and most read ids left unmatched go to
 * LocalizedModel.skipField.
 */
package com.zalsavel.mangarock.android.lib.model.targeted;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

import zalsavel.BadgeMapToken;
import zalsavel.CtaMapToken;
import zalsavel.LocalizedModel;
import com.google.gson.JsonObject;
import zalsavel.PersonNameMapToken;
import com.google.gson.annotations.SerializedName;
import zalsavel.SubTitleMapToken;
import zalsavel.TitleMapToken;
import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.GsonExpose;


/**
 * Each localized text comes in two forms: a JsonObject under its serialized name, and a
 * per-locale map that carries no serialized name. The locale getters hand both forms to
 * getContentJson.
 */
public class TargetedCollection extends LocalizedModel {

    /**
     * Written under id 617 and read back from id 402; every field here has one number on the write
     * side and a different one on the read side.
     */
    @SerializedName(value = "oid")
    private String oid;

    /**
     * Keeps the JSON object exactly as Gson parsed it, written under 131 and read from 116;
     * nothing in this class converts it into mapTitle or back.
     */
    @SerializedName(value = "title")
    private JsonObject rawTitle;
    /**
     * Has no setter; inside this class only readJson assigns it, from id 208, and writeJson emits
     * it under 391 only when the expose check is false.
     */
    private Map<String, String> mapTitle;

    /**
     * Same handling as rawTitle, with ids 136 on read and 151 on write.
     */
    @SerializedName(value = "subtitle")
    private JsonObject rawSubTitle;
    /**
     * Same handling as mapTitle, with ids 559 on read and 527 on write.
     */
    private Map<String, String> mapSubTitle;

    /**
     * Read from id 397 and written under 595; stored and returned as given, with no URL checks.
     */
    @SerializedName(value = "banner_url")
    private String bannerUrl;

    /**
     * Read from id 99 and written under 493.
     */
    @SerializedName(value = "detail_json_url")
    private String detailJsonUrl;

    /**
     * Same handling as rawTitle, with ids 324 on read and 317 on write; getCTA pairs it with
     * mapCTA.
     */
    @SerializedName(value = "cta")
    private JsonObject rawCTA;
    /**
     * Same handling as mapTitle, with ids 24 on read and 232 on write.
     */
    private Map<String, String> mapCTA;

    /**
     * Same handling as rawTitle, with ids 218 on read and 41 on write.
     */
    @SerializedName(value = "badge")
    private JsonObject rawBadge;
    /**
     * Same handling as mapTitle, with ids 42 on read and 281 on write.
     */
    private Map<String, String> mapBadge;

    /**
     * Same handling as rawTitle, with ids 166 on read and 492 on write.
     */
    @SerializedName(value = "person_name")
    private JsonObject rawPersonName;
    /**
     * Same handling as mapTitle, with ids 151 on read and 258 on write.
     */
    private Map<String, String> mapPersonName;

    /**
     * Read from id 358 and written under 85; getAvatarUrl returns it unchanged.
     */
    @SerializedName(value = "person_avatar_url")
    private String avatarUrl;

    /**
     * Read from id 100 and written under id 2 through the array adapters; a JSON null sets it to
     * null rather than to an empty array.
     */
    @SerializedName(value = "items")
    private Integer[] listItem;

    /**
     * Read from id 309 and written under 480; like listItem, its getter and setter hand over the
     * array object itself.
     */
    @SerializedName(value = "oids")
    private String[] oids;

    /**
     * The only serialized-name field gated by the expose check on both sides: it is written under
     * 380 and read from 456 only when that check is false.
     */
    @SerializedName(value = "type")
    private String type;

    public String getOid() {
        return oid;
    }

    /**
     * No check is made here; a null oid still gets its key written by writeJson.
     */
    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Returns the stored object itself, so changes made to it are seen by writeJson and by
     * getTitle.
     */
    public JsonObject getRawTitle() {
        return rawTitle;
    }

    /**
     * Only the raw form is replaced; mapTitle keeps its value, and getTitle then receives both.
     */
    public void setRawTitle(JsonObject rawTitle) {
        this.rawTitle = rawTitle;
    }

    public JsonObject getRawSubTitle() {
        return rawSubTitle;
    }

    public void setRawSubTitle(JsonObject rawSubTitle) {
        this.rawSubTitle = rawSubTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getDetailJsonUrl() {
        return detailJsonUrl;
    }

    public void setDetailJsonUrl(String detailJsonUrl) {
        this.detailJsonUrl = detailJsonUrl;
    }

    public JsonObject getRawCTA() {
        return rawCTA;
    }

    public void setRawCTA(JsonObject rawCTA) {
        this.rawCTA = rawCTA;
    }

    /**
     * Returns the array itself, not a copy, so element changes by the caller alter this object.
     */
    public Integer[] getListItem() {
        return listItem;
    }

    /**
     * Keeps the caller's array object, so later changes the caller makes to it show up here and in
     * writeJson.
     */
    public void setListItem(Integer[] listItem) {
        this.listItem = listItem;
    }

    /**
     * Passes the map first and the raw object second; how they are combined for the locale, and
     * the result when both are null, is decided in getContentJson.
     */
    public String getTitle(String locale) {
        return getContentJson(locale, mapTitle, rawTitle);
    }

    public String getSubTitle(String locale) {
        return getContentJson(locale, mapSubTitle, rawSubTitle);
    }

    public String getCTA(String locale) {
        return getContentJson(locale, mapCTA, rawCTA);
    }

    public JsonObject getRawBadge() {
        return rawBadge;
    }

    public void setRawBadge(JsonObject rawBadge) {
        this.rawBadge = rawBadge;
    }

    public JsonObject getRawPersonName() {
        return rawPersonName;
    }

    public void setRawPersonName(JsonObject rawPersonName) {
        this.rawPersonName = rawPersonName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String[] getOids() {
        return oids;
    }

    public void setOids(String[] oids) {
        this.oids = oids;
    }

    /**
     * The badge text has only a raw setter; its map form can only come from readJson.
     */
    public String getBadge(String locale) {
        return getContentJson(locale, mapBadge, rawBadge);
    }

    public String getPersonName(String locale) {
        return getContentJson(locale, mapPersonName, rawPersonName);
    }

    /**
     * Null unless setType or readJson has set it, and readJson only sets it while the expose check
     * is false.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Writes the fields as a JSON object, each under its numeric name id.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Comparing this with a field of another type never finds them equal, so this block and
        // the following ones without the expose test write their key on every call, null values
        // included.
        if ((Object) this != this.oid) {
            nameWriter.writeName(writer, 617);
            Class<String> c = String.class;
            String oid = this.oid;
            AdapterResolver.adapterFor(gson, c, oid).write(writer, oid);
        }
        if ((Object) this != this.rawTitle) {
            nameWriter.writeName(writer, 131);
            Class<JsonObject> c = JsonObject.class;
            JsonObject rawTitle = this.rawTitle;
            AdapterResolver.adapterFor(gson, c, rawTitle).write(writer, rawTitle);
        }
        if ((Object) this != this.rawSubTitle) {
            nameWriter.writeName(writer, 151);
            Class<JsonObject> c = JsonObject.class;
            JsonObject rawSubTitle = this.rawSubTitle;
            AdapterResolver.adapterFor(gson, c, rawSubTitle).write(writer, rawSubTitle);
        }
        if ((Object) this != this.bannerUrl) {
            nameWriter.writeName(writer, 595);
            Class<String> c = String.class;
            String bannerUrl = this.bannerUrl;
            AdapterResolver.adapterFor(gson, c, bannerUrl).write(writer, bannerUrl);
        }
        if ((Object) this != this.detailJsonUrl) {
            nameWriter.writeName(writer, 493);
            Class<String> c = String.class;
            String detailJsonUrl = this.detailJsonUrl;
            AdapterResolver.adapterFor(gson, c, detailJsonUrl).write(writer, detailJsonUrl);
        }
        if ((Object) this != this.rawCTA) {
            nameWriter.writeName(writer, 317);
            Class<JsonObject> c = JsonObject.class;
            JsonObject rawCTA = this.rawCTA;
            AdapterResolver.adapterFor(gson, c, rawCTA).write(writer, rawCTA);
        }
        // A raw Class lets the resolved adapter take the Integer array without a generic cast;
        // oids below does the same with a String array.
        if ((Object) this != this.listItem) {
            nameWriter.writeName(writer, 2);
            Class c = Integer[].class;
            Integer[] listItem = this.listItem;
            AdapterResolver.adapterFor(gson, c, listItem).write(writer, listItem);
        }
        // Unlike the fields around it, type is left out of the output when the expose check is
        // true.
        if ((Object) this != this.type && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 380);
            Class<String> c = String.class;
            String type = this.type;
            AdapterResolver.adapterFor(gson, c, type).write(writer, type);
        }
        if ((Object) this != this.rawBadge) {
            nameWriter.writeName(writer, 41);
            Class<JsonObject> c = JsonObject.class;
            JsonObject rawBadge = this.rawBadge;
            AdapterResolver.adapterFor(gson, c, rawBadge).write(writer, rawBadge);
        }
        if ((Object) this != this.rawPersonName) {
            nameWriter.writeName(writer, 492);
            Class<JsonObject> c = JsonObject.class;
            JsonObject rawPersonName = this.rawPersonName;
            AdapterResolver.adapterFor(gson, c, rawPersonName).write(writer, rawPersonName);
        }
        if ((Object) this != this.avatarUrl) {
            nameWriter.writeName(writer, 85);
            Class<String> c = String.class;
            String avatarUrl = this.avatarUrl;
            AdapterResolver.adapterFor(gson, c, avatarUrl).write(writer, avatarUrl);
        }
        if ((Object) this != this.oids) {
            nameWriter.writeName(writer, 480);
            Class c = String[].class;
            String[] oids = this.oids;
            AdapterResolver.adapterFor(gson, c, oids).write(writer, oids);
        }
        // The map forms go out under their own ids after the JsonObject forms. Their adapters
        // come from the type tokens, because a plain Map class would lose the String value type.
        if ((Object) this != this.mapTitle && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 391);
            TitleMapToken token = new TitleMapToken();
            Map<String, String> mapTitle = this.mapTitle;
            AdapterResolver.adapterForToken(gson, token, mapTitle).write(writer, mapTitle);
        }
        if ((Object) this != this.mapSubTitle && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 527);
            SubTitleMapToken token = new SubTitleMapToken();
            Map<String, String> mapSubTitle = this.mapSubTitle;
            AdapterResolver.adapterForToken(gson, token, mapSubTitle).write(writer, mapSubTitle);
        }
        if ((Object) this != this.mapCTA && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 232);
            CtaMapToken token = new CtaMapToken();
            Map<String, String> mapCTA = this.mapCTA;
            AdapterResolver.adapterForToken(gson, token, mapCTA).write(writer, mapCTA);
        }
        if ((Object) this != this.mapBadge && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 281);
            BadgeMapToken token = new BadgeMapToken();
            Map<String, String> mapBadge = this.mapBadge;
            AdapterResolver.adapterForToken(gson, token, mapBadge).write(writer, mapBadge);
        }
        if ((Object) this != this.mapPersonName && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 258);
            PersonNameMapToken token = new PersonNameMapToken();
            Map<String, String> mapPersonName = this.mapPersonName;
            AdapterResolver.adapterForToken(gson, token, mapPersonName).write(writer, mapPersonName);
        }
        writer.endObject();
    }

    // Reads a JSON object whose keys are mapped to numeric field ids; other ids go to the base class.
    public final void readJson(Gson gson, JsonReader reader, FieldIdReader idReader) throws IOException {
        reader.beginObject();
        // Each pass handles one key and its value; every case either consumes the value and
        // continues here or hands the value to skipField, so the inner loop body never repeats.
        fields: while (reader.hasNext()) {
            int fieldId = idReader.readFieldId(reader);
            while (true) {
                // Peeked only after readFieldId has consumed the key, so it tests the value that
                // belongs to this id.
                boolean present = reader.peek() != JsonToken.NULL;
                // The outer switch matches the eleven serialized-name fields whatever the expose
                // check says. For example, if idReader yields 116 and the value is an object,
                // rawTitle gets that object; if the value is null, rawTitle becomes null and
                // nextNull consumes the token so the reader moves past it.
                switch (fieldId) {
                    case 99:
                        if (present) {
                            detailJsonUrl = (String) gson.getAdapter(String.class).read(reader);
                            continue fields;
                        }
                        detailJsonUrl = null;
                        reader.nextNull();
                        continue fields;
                    case 100:
                        if (present) {
                            listItem = (Integer[]) gson.getAdapter(Integer[].class).read(reader);
                            continue fields;
                        }
                        listItem = null;
                        reader.nextNull();
                        continue fields;
                    case 116:
                        if (present) {
                            rawTitle = (JsonObject) gson.getAdapter(JsonObject.class).read(reader);
                            continue fields;
                        }
                        rawTitle = null;
                        reader.nextNull();
                        continue fields;
                    case 136:
                        if (present) {
                            rawSubTitle = (JsonObject) gson.getAdapter(JsonObject.class).read(reader);
                            continue fields;
                        }
                        rawSubTitle = null;
                        reader.nextNull();
                        continue fields;
                    case 166:
                        if (present) {
                            rawPersonName = (JsonObject) gson.getAdapter(JsonObject.class).read(reader);
                            continue fields;
                        }
                        rawPersonName = null;
                        reader.nextNull();
                        continue fields;
                    case 218:
                        if (present) {
                            rawBadge = (JsonObject) gson.getAdapter(JsonObject.class).read(reader);
                            continue fields;
                        }
                        rawBadge = null;
                        reader.nextNull();
                        continue fields;
                    case 309:
                        if (present) {
                            oids = (String[]) gson.getAdapter(String[].class).read(reader);
                            continue fields;
                        }
                        oids = null;
                        reader.nextNull();
                        continue fields;
                    case 324:
                        if (present) {
                            rawCTA = (JsonObject) gson.getAdapter(JsonObject.class).read(reader);
                            continue fields;
                        }
                        rawCTA = null;
                        reader.nextNull();
                        continue fields;
                    case 358:
                        if (present) {
                            avatarUrl = (String) gson.getAdapter(String.class).read(reader);
                            continue fields;
                        }
                        avatarUrl = null;
                        reader.nextNull();
                        continue fields;
                    case 397:
                        if (present) {
                            bannerUrl = (String) gson.getAdapter(String.class).read(reader);
                            continue fields;
                        }
                        bannerUrl = null;
                        reader.nextNull();
                        continue fields;
                    case 402:
                        if (present) {
                            oid = (String) gson.getAdapter(String.class).read(reader);
                            continue fields;
                        }
                        oid = null;
                        reader.nextNull();
                        continue fields;
                    default:
                        // The nested switch, holding type and the five map ids, runs only while
                        // the expose check is false.
                        if (!GsonExpose.requireExpose(gson)) {
                            switch (fieldId) {
                                case 24:
                                    if (present) {
                                        // A new token is made for each read to get the map
                                        // adapter; on a JSON null the map is cleared without
                                        // calling the adapter.
                                        mapCTA = (Map) gson.getAdapter(new CtaMapToken()).read(reader);
                                        continue fields;
                                    }
                                    mapCTA = null;
                                    reader.nextNull();
                                    continue fields;
                                case 42:
                                    if (present) {
                                        mapBadge = (Map) gson.getAdapter(new BadgeMapToken()).read(reader);
                                        continue fields;
                                    }
                                    mapBadge = null;
                                    reader.nextNull();
                                    continue fields;
                                case 63:
                                case 217:
                                    // These two ids are consumed and discarded here and never
                                    // reach the base class.
                                    reader.skipValue();
                                    continue fields;
                                case 151:
                                    if (present) {
                                        mapPersonName = (Map) gson.getAdapter(new PersonNameMapToken()).read(reader);
                                        continue fields;
                                    }
                                    mapPersonName = null;
                                    reader.nextNull();
                                    continue fields;
                                case 208:
                                    if (present) {
                                        mapTitle = (Map) gson.getAdapter(new TitleMapToken()).read(reader);
                                        continue fields;
                                    }
                                    mapTitle = null;
                                    reader.nextNull();
                                    continue fields;
                                case 456:
                                    // type is read with the String adapter, like the URL fields,
                                    // but only from inside this gated switch.
                                    if (present) {
                                        type = (String) gson.getAdapter(String.class).read(reader);
                                        continue fields;
                                    }
                                    type = null;
                                    reader.nextNull();
                                    continue fields;
                                case 559:
                                    if (present) {
                                        mapSubTitle = (Map) gson.getAdapter(new SubTitleMapToken()).read(reader);
                                        continue fields;
                                    }
                                    mapSubTitle = null;
                                    reader.nextNull();
                                    continue fields;
                                default:
                                    break;
                            }
                        }
                        // Anything still unmatched goes to the base class, including type and map
                        // ids while ˋ is set. skipField must consume the value itself, because
                        // the loop moves straight to the next key afterwards.
                        LocalizedModel.skipField(gson, reader, fieldId);
                        continue fields;
                }
            }
        }
        reader.endObject();
    }

    public final static String TYPE_PERSON = "person";

    public final static String TYPE_STORY = "story";
}
