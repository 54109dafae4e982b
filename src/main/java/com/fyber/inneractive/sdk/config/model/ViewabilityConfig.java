/*
 * Holds viewability thresholds and a set of Vendor values, and reads and writes them as a JSON
 * object using the same id-driven Gson streaming pattern as the other config models. AdUnitConfig
 * decodes its viewability member through gson.getAdapter(ViewabilityConfig.class).
 */
package com.fyber.inneractive.sdk.config.model;

import com.fyber.inneractive.sdk.config.enums.Vendor;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Set;

import zalsavel.GsonAdapterFactory;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import com.google.gson.annotations.SerializedName;
import zalsavel.VendorSetTypeToken;
import zalsavel.GsonExpose;


public final class ViewabilityConfig {
    /**
     * pausePct and playPct are plain Integers with no range check in this class; they stay null on
     * a fresh instance whose JSON lacked the member.
     */
    @SerializedName(value = "pausePct")
    public Integer pausePct;
    @SerializedName(value = "playPct")
    public Integer playPct;
    /**
     * Held as a Set, so repeated vendors in the JSON collapse to one entry; VendorSetTypeToken
     * preserves the Vendor element type when decoding.
     */
    @SerializedName(value = "vendor")
    public Set<Vendor> vendor;

    /**
     * Handles ids 339, 343 and 463 and skips the value of every other id. When requireExpose
     * returns true, every value is skipped and the three fields keep their previous values.
     */
    public final void read(Gson gson, JsonReader jsonReader, FieldIdReader readerHelper) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = readerHelper.nextFieldId(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else if (fieldId == 339) {
                if (hasValue) {
                    this.vendor = (Set) gson.getAdapter(new VendorSetTypeToken()).read(jsonReader);
                } else {
                    this.vendor = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 343) {
                if (hasValue) {
                    this.pausePct = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    this.pausePct = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId != 463) {
                jsonReader.skipValue();
            } else if (hasValue) {
                this.playPct = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
            } else {
                this.playPct = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }

    public final void write(Gson gson, JsonWriter jsonWriter, FieldNameWriter writerHelper) throws IOException {
        jsonWriter.beginObject();
        if (this != (Object) this.pausePct && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 594);
            Integer pausePct = this.pausePct;
            GsonAdapterFactory.adapterForClass(gson, Integer.class, pausePct).write(jsonWriter, pausePct);
        }
        if (this != (Object) this.playPct && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 216);
            Integer playPct = this.playPct;
            GsonAdapterFactory.adapterForClass(gson, Integer.class, playPct).write(jsonWriter, playPct);
        }
        if (this != (Object) this.vendor && !GsonExpose.requireExpose(gson)) {
            // vendor is named with id 0 here, while read() looks for 339. Every field in this
            // class uses different ids on the read and write sides, so the two must be updated
            // separately.
            writerHelper.writeFieldName(jsonWriter, 0);
            VendorSetTypeToken vendorSetTypeToken = new VendorSetTypeToken();
            Set<Vendor> set = this.vendor;
            GsonAdapterFactory.adapterForType(gson, vendorSetTypeToken, set).write(jsonWriter, set);
        }
        // Closes the object; each written field contributes exactly one name followed by one
        // value.
        jsonWriter.endObject();
    }
}
