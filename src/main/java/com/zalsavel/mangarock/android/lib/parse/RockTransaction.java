/*
 * Reads and writes a transaction record as a JSON object through Gson streaming: readFields
 * dispatches each numeric field id from the FieldIdReader to one field, and writeFields emits
 * every field under numeric name ids through the FieldNameWriter. Unlike the manga models, no
 * expose check gates the fields, so every known id is read and every field is written. All fields
 * are reference types, including the boxed amount and approved, so a JSON null always clears a
 * field back to null. The nested extra object goes through the Extra adapter from the same Gson
 * instance.
 */
package com.zalsavel.mangarock.android.lib.parse;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.JsonFieldName;


public class RockTransaction {
    @JsonFieldName(value = "transactionId")
    public String transactionId;
    @JsonFieldName(value = "extra")
    public Extra extra;
    @JsonFieldName(value = "p_user")
    public String pUser;
    @JsonFieldName(value = "type")
    public String type;
    /**
     * Boxed so that an absent or null amount stays distinct from zero.
     */
    @JsonFieldName(value = "amount")
    public Integer amount;
    /**
     * Boxed as well; it stays null when the key is absent or holds JSON null.
     */
    @JsonFieldName(value = "approved")
    public Boolean approved;
    @JsonFieldName(value = "createdAt")
    public String createdAt;
    @JsonFieldName(value = "updatedAt")
    public String updatedAt;

    // Field names are matched by numeric index; unknown fields are skipped.
    public final void readFields(Gson gson, JsonReader in, FieldIdReader idReader)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // Consumes the property name so that the following peek inspects the value token.
            int fieldId = idReader.readId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 79:
                    if (isNotNull) {
                        transactionId = gson.getAdapter(String.class).read(in);
                    } else {
                        transactionId = null;
                        in.nextNull();
                    }
                    // Matched cases here break out of the switch and skipValue runs only in
                    // default, so no continue is needed, unlike in the manga models.
                    break;
                case 82:
                    if (isNotNull) {
                        approved = gson.getAdapter(Boolean.class).read(in);
                    } else {
                        approved = null;
                        in.nextNull();
                    }
                    break;
                case 110:
                    if (isNotNull) {
                        // The nested object is delegated to the Extra adapter, whose read consumes
                        // the whole nested value.
                        extra = gson.getAdapter(Extra.class).read(in);
                    } else {
                        extra = null;
                        in.nextNull();
                    }
                    break;
                case 279:
                    if (isNotNull) {
                        updatedAt = gson.getAdapter(String.class).read(in);
                    } else {
                        updatedAt = null;
                        in.nextNull();
                    }
                    break;
                case 456:
                    if (isNotNull) {
                        type = gson.getAdapter(String.class).read(in);
                    } else {
                        type = null;
                        in.nextNull();
                    }
                    break;
                case 505:
                    if (isNotNull) {
                        amount = gson.getAdapter(Integer.class).read(in);
                    } else {
                        amount = null;
                        in.nextNull();
                    }
                    break;
                case 509:
                    if (isNotNull) {
                        createdAt = gson.getAdapter(String.class).read(in);
                    } else {
                        createdAt = null;
                        in.nextNull();
                    }
                    break;
                case 568:
                    if (isNotNull) {
                        pUser = gson.getAdapter(String.class).read(in);
                    } else {
                        pUser = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Any unmatched id, for example 999, discards its value including nested
                    // arrays or objects; repeated known ids overwrite, so the last value wins.
                    in.skipValue();
            }
        }
        in.endObject();
    }

    /**
     * Writes all eight fields in declaration order; the name ids differ from the read ids, for
     * example transactionId is matched as 79 but named 504, so each numbering must be edited on
     * its own.
     */
    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldWriter)
            throws IOException {
        out.beginObject();
        // No field type here can refer to this object, so the identity check never matches; null
        // fields are still named and null is passed to the adapter.
        if ((Object) this != transactionId) {
            fieldWriter.writeName(out, 504);
            AdapterResolver.resolve(gson, String.class, transactionId).write(out, transactionId);
        }
        if ((Object) this != extra) {
            fieldWriter.writeName(out, 434);
            AdapterResolver.resolve(gson, Extra.class, extra).write(out, extra);
        }
        if ((Object) this != pUser) {
            fieldWriter.writeName(out, 367);
            AdapterResolver.resolve(gson, String.class, pUser).write(out, pUser);
        }
        if ((Object) this != type) {
            fieldWriter.writeName(out, 380);
            AdapterResolver.resolve(gson, String.class, type).write(out, type);
        }
        if ((Object) this != amount) {
            fieldWriter.writeName(out, 90);
            AdapterResolver.resolve(gson, Integer.class, amount).write(out, amount);
        }
        if ((Object) this != approved) {
            fieldWriter.writeName(out, 253);
            AdapterResolver.resolve(gson, Boolean.class, approved).write(out, approved);
        }
        if ((Object) this != createdAt) {
            fieldWriter.writeName(out, 432);
            AdapterResolver.resolve(gson, String.class, createdAt).write(out, createdAt);
        }
        if ((Object) this != updatedAt) {
            fieldWriter.writeName(out, 299);
            AdapterResolver.resolve(gson, String.class, updatedAt).write(out, updatedAt);
        }
        out.endObject();
    }
}
