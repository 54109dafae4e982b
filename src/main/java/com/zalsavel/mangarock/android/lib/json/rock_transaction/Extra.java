/*
 * Holds the extra details of a rock transaction and reads and writes them through generated Gson
 * code that handles each field explicitly. writeJson emits an object whose key names come from
 * FieldNameWriter by numeric index, and readJson turns each incoming key into an id through
 * FieldIdReader and switches on that id. One field has one number in writeJson and another in
 * readJson: subType, for example, is 206 when written and 172 when read. Each number therefore has
 * to be matched against its own helper.
 */
package com.zalsavel.mangarock.android.lib.json.rock_transaction;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.google.gson.annotations.SerializedName;
import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.GsonExpose;


public class Extra {
    /**
     * These are the known values of subType, but subType is a plain String, so any other value is
     * kept as read.
     */
    public static final String SUBTYPE_OFFER                   = "offer";
    public static final String SUBTYPE_SUBSCRIBE_ADS           = "subscribeAds";
    public static final String SUBTYPE_DOWNLOAD               = "download";
    public static final String SUBTYPE_REFUND_DOWNLOAD         = "refundDownload";
    public static final String SUBTYPE_SIGNUP_REWARD           = "signupReward";
    public static final String SUBTYPE_VIDEO                   = "video";
    public static final String SUBTYPE_IMESSAGE_STICKER        = "imessageSticker";
    public static final String SUBTYPE_WALLPAPER               = "wallpaper";
    public static final String SUBTYPE_INVITE_FRIEND           = "inviteFriend";
    public static final String SUBTYPE_RECEIVE_FRIEND_INVITE   = "receiveFriendInvite";

    @SerializedName("subType")  public String subType;        // type of rock transaction
    /**
     * Gson maps this field from the lowercase names declared in NetworkType.
     */
    @SerializedName("network")  public NetworkType network;
    /**
     * These are boxed Integers, so a missing or null JSON value stays null rather than becoming 0.
     */
    @SerializedName("mid")      public Integer mid;
    @SerializedName("msid")     public Integer msid;
    @SerializedName("name")     public String name;
    @SerializedName("referredCode")  public String referredCode;
    @SerializedName("friend_id")     public String friendId;
    @SerializedName("wallpaperID")   public String wallpaperID;   // wallpaper-id
    @SerializedName("stickerPackID") public String stickerPackID;
    @SerializedName("stickerPackName") public String stickerPackName;

    // Generated serializer: each field name is written by its index in the name table
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        // Fields are written in declaration order, from subType to stickerPackName.
        writer.beginObject();
        // A field is written only when GsonExpose.requireExpose(gson) is false. With these field
        // types the comparison against this does not exclude null, so null fields are still passed
        // to their adapter.
        if (this != (Object) subType && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 206);
            // AdapterResolver picks the adapter from the declared type and the runtime value, then
            // writes the value under the name just emitted.
            AdapterResolver.resolve(gson, String.class, subType).write(writer, subType);
        }
        if (this != (Object) network && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 440);
            AdapterResolver.resolve(gson, NetworkType.class, network).write(writer, network);
        }
        if (this != (Object) mid && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 649);
            AdapterResolver.resolve(gson, Integer.class, mid).write(writer, mid);
        }
        if (this != (Object) msid && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 454);
            AdapterResolver.resolve(gson, Integer.class, msid).write(writer, msid);
        }
        if (this != (Object) name && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 424);
            AdapterResolver.resolve(gson, String.class, name).write(writer, name);
        }
        if (this != (Object) referredCode && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 244);
            AdapterResolver.resolve(gson, String.class, referredCode).write(writer, referredCode);
        }
        if (this != (Object) friendId && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 508);
            AdapterResolver.resolve(gson, String.class, friendId).write(writer, friendId);
        }
        if (this != (Object) wallpaperID && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 304);
            AdapterResolver.resolve(gson, String.class, wallpaperID).write(writer, wallpaperID);
        }
        if (this != (Object) stickerPackID && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 11);
            AdapterResolver.resolve(gson, String.class, stickerPackID).write(writer, stickerPackID);
        }
        if (this != (Object) stickerPackName && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 664);
            AdapterResolver.resolve(gson, String.class, stickerPackName).write(writer, stickerPackName);
        }
        // The object is always closed, so when every field is skipped the output is an empty
        // object {}.
        writer.endObject();
    }

    // Generated deserializer: fields are matched by the id read for their name
    public final void readJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        // Reads one whole JSON object; fields absent from the input keep their current values.
        reader.beginObject();
        while (reader.hasNext()) {
            // The id is read first, which leaves the reader on the value so that peek() can tell a
            // JSON null from a real value.
            int fieldId = fieldIdReader.readFieldId(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            // When exposure is required, every value is skipped and all fields stay unchanged.
            if (GsonExpose.requireExpose(gson)) {
                reader.skipValue();
                continue;
            }
            // Suppose the reader returns id 646 with the value 7: hasValue is true and mid becomes
            // 7. For a JSON null at that id, mid is set to null and nextNull() consumes the token,
            // so the reader stays aligned for the next key.
            switch (fieldId) {
                case 22:
                    if (hasValue) {
                        name = gson.getAdapter(String.class).read(reader);
                    } else {
                        name = null;
                        reader.nextNull();
                    }
                    break;
                case 84:
                    if (hasValue) {
                        wallpaperID = gson.getAdapter(String.class).read(reader);
                    } else {
                        wallpaperID = null;
                        reader.nextNull();
                    }
                    break;
                case 172:
                    if (hasValue) {
                        subType = gson.getAdapter(String.class).read(reader);
                    } else {
                        subType = null;
                        reader.nextNull();
                    }
                    break;
                case 185:
                    if (hasValue) {
                        referredCode = gson.getAdapter(String.class).read(reader);
                    } else {
                        referredCode = null;
                        reader.nextNull();
                    }
                    break;
                case 272:
                    if (hasValue) {
                        friendId = gson.getAdapter(String.class).read(reader);
                    } else {
                        friendId = null;
                        reader.nextNull();
                    }
                    break;
                case 273:
                    if (hasValue) {
                        // Gson's enum adapter matches the @SerializedName strings; a string it
                        // does not know leaves network null.
                        network = gson.getAdapter(NetworkType.class).read(reader);
                    } else {
                        network = null;
                        reader.nextNull();
                    }
                    break;
                case 317:
                    if (hasValue) {
                        stickerPackID = gson.getAdapter(String.class).read(reader);
                    } else {
                        stickerPackID = null;
                        reader.nextNull();
                    }
                    break;
                case 533:
                    if (hasValue) {
                        stickerPackName = gson.getAdapter(String.class).read(reader);
                    } else {
                        stickerPackName = null;
                        reader.nextNull();
                    }
                    break;
                case 569:
                    if (hasValue) {
                        // Gson's Integer adapter throws on a number outside int range or on
                        // non-numeric text.
                        msid = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        msid = null;
                        reader.nextNull();
                    }
                    break;
                case 646:
                    if (hasValue) {
                        mid = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        mid = null;
                        reader.nextNull();
                    }
                    break;
                // These listed ids, and any unknown id, are skipped, so extra keys in the input do
                // not make parsing fail.
                case 64:
                case 77:
                case 140:
                case 221:
                case 466:
                case 507:
                case 513:
                case 540:
                case 563:
                case 596:
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject() needs every member to have been consumed, which is why the skip branches
        // call skipValue().
        reader.endObject();
    }
}
