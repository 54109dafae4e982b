/*
 * Holds video playback settings and reads and writes them as a JSON object through Gson's
 * streaming API. The settings are autoplay, mute, bitrate values, an integer filter list, padding,
 * and the skip, tap, orientation and display-type enums. read() matches each member's numeric id
 * from the FieldIdReader against a fixed set and decodes the value with the Gson adapter for that
 * field's type. write() names each field through the FieldNameWriter and passes the value to an
 * adapter from GsonAdapterFactory. GsonExpose.requireExpose(gson) gates every member on both
 * paths. AdUnitConfig obtains this type through gson.getAdapter(VideoConfig.class) when it reads
 * its video member.
 */
package com.fyber.inneractive.sdk.config.model;

import com.fyber.inneractive.sdk.config.enums.Orientation;
import com.fyber.inneractive.sdk.config.enums.Skip;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import zalsavel.GsonAdapterFactory;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.IntegerListTypeToken;
import com.google.gson.annotations.SerializedName;
import zalsavel.GsonExpose;


public final class VideoConfig {
    /**
     * Every field is a boxed or reference type, so on a freshly read instance null marks a member
     * that was absent or JSON null, apart from an explicit false or 0.
     */
    @SerializedName(value = "autoPlay")
    public Boolean autoPlay;
    @SerializedName(value = "maxBitrate")
    public Integer maxBitrate;
    /**
     * The element type comes from IntegerListTypeToken, because a lookup by List.class alone would
     * lose the Integer element type to erasure.
     */
    @SerializedName(value = "filterApi")
    public List<Integer> filterApi;
    /**
     * Read and written independently of maxBitrate and pivotBitrate; no ordering between the three
     * bitrate values is enforced in this class.
     */
    @SerializedName(value = "minBitrate")
    public Integer minBitrate;
    @SerializedName(value = "muted")
    public Boolean muted;
    @SerializedName(value = "pivotBitrate")
    public Integer pivotBitrate;
    @SerializedName(value = "padding")
    public Integer padding;
    @SerializedName(value = "skip")
    public Skip skip;
    @SerializedName(value = "tap")
    public Tap tap;
    @SerializedName(value = "orientation")
    public Orientation orientation;
    @SerializedName(value = "unitDisplayType")
    public UnitDisplayType unitDisplayType;

    /**
     * Fills this instance in place from one JSON object, matching eleven ids. Absent members keep
     * their current values, JSON nulls clear them, and any other id has its value skipped.
     */
    public final void read(Gson gson, JsonReader jsonReader, FieldIdReader readerHelper) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = readerHelper.nextFieldId(jsonReader);
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // When this returns true every value is skipped regardless of its id, so the whole
            // object is consumed without touching any field.
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else if (fieldId == 132) {
                if (hasValue) {
                    this.autoPlay = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                } else {
                    this.autoPlay = null;
                    // nextNull() consumes the null token; without it the reader would still be on
                    // the value when the loop asks for the next member.
                    jsonReader.nextNull();
                }
            } else if (fieldId == 200) {
                if (hasValue) {
                    this.orientation = (Orientation) gson.getAdapter(Orientation.class).read(jsonReader);
                } else {
                    this.orientation = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 323) {
                if (hasValue) {
                    this.padding = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    this.padding = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 348) {
                if (hasValue) {
                    this.unitDisplayType = (UnitDisplayType) gson.getAdapter(UnitDisplayType.class).read(jsonReader);
                } else {
                    this.unitDisplayType = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 442) {
                if (hasValue) {
                    this.pivotBitrate = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    this.pivotBitrate = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 489) {
                if (hasValue) {
                    this.tap = (Tap) gson.getAdapter(Tap.class).read(jsonReader);
                } else {
                    this.tap = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 544) {
                if (hasValue) {
                    this.maxBitrate = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    this.maxBitrate = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 577) {
                if (hasValue) {
                    this.minBitrate = (Integer) gson.getAdapter(Integer.class).read(jsonReader);
                } else {
                    this.minBitrate = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 582) {
                if (hasValue) {
                    // A new IntegerListTypeToken is created on each call to obtain the
                    // List<Integer> adapter. The result is stored through a raw List cast, so its
                    // element types rest on that adapter.
                    this.filterApi = (List) gson.getAdapter(new IntegerListTypeToken()).read(jsonReader);
                } else {
                    this.filterApi = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 595) {
                if (hasValue) {
                    this.muted = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                } else {
                    this.muted = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId != 635) {
                jsonReader.skipValue();
            } else if (hasValue) {
                this.skip = (Skip) gson.getAdapter(Skip.class).read(jsonReader);
            } else {
                this.skip = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }

    /**
     * Writes the fields in a fixed order that differs from their declaration order, naming them
     * with ids that differ from those read() matches. With requireExpose returning false, a fresh
     * instance still writes all eleven names, each with a null value handed to its adapter.
     */
    public final void write(Gson gson, JsonWriter jsonWriter, FieldNameWriter writerHelper) throws IOException {
        jsonWriter.beginObject();
        // The comparison with this is true for any Boolean, so requireExpose is the only
        // condition, and it is evaluated again for every field.
        if (this != (Object) this.autoPlay && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 69);
            Boolean autoPlay = this.autoPlay;
            GsonAdapterFactory.adapterForClass(gson, Boolean.class, autoPlay).write(jsonWriter, autoPlay);
        }
        if (this != (Object) this.maxBitrate && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 195);
            Integer maxBitrate = this.maxBitrate;
            GsonAdapterFactory.adapterForClass(gson, Integer.class, maxBitrate).write(jsonWriter, maxBitrate);
        }
        if (this != (Object) this.minBitrate && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 45);
            Integer minBitrate = this.minBitrate;
            GsonAdapterFactory.adapterForClass(gson, Integer.class, minBitrate).write(jsonWriter, minBitrate);
        }
        if (this != (Object) this.muted && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 555);
            Boolean muted = this.muted;
            GsonAdapterFactory.adapterForClass(gson, Boolean.class, muted).write(jsonWriter, muted);
        }
        if (this != (Object) this.orientation && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 118);
            Orientation orientation = this.orientation;
            GsonAdapterFactory.adapterForClass(gson, Orientation.class, orientation).write(jsonWriter, orientation);
        }
        if (this != (Object) this.padding && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 650);
            Integer padding = this.padding;
            GsonAdapterFactory.adapterForClass(gson, Integer.class, padding).write(jsonWriter, padding);
        }
        if (this != (Object) this.pivotBitrate && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 379);
            Integer pivotBitrate = this.pivotBitrate;
            GsonAdapterFactory.adapterForClass(gson, Integer.class, pivotBitrate).write(jsonWriter, pivotBitrate);
        }
        if (this != (Object) this.skip && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 346);
            Skip skip = this.skip;
            GsonAdapterFactory.adapterForClass(gson, Skip.class, skip).write(jsonWriter, skip);
        }
        if (this != (Object) this.tap && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 600);
            Tap tap = this.tap;
            GsonAdapterFactory.adapterForClass(gson, Tap.class, tap).write(jsonWriter, tap);
        }
        if (this != (Object) this.unitDisplayType && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 562);
            UnitDisplayType unitDisplayType = this.unitDisplayType;
            GsonAdapterFactory.adapterForClass(gson, UnitDisplayType.class, unitDisplayType).write(jsonWriter, unitDisplayType);
        }
        if (this != (Object) this.filterApi && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 277);
            // The list goes through adapterForType with the type token rather than
            // adapterForClass, mirroring read(), which also needs the token to keep the Integer
            // element type.
            IntegerListTypeToken integerListTypeToken = new IntegerListTypeToken();
            List<Integer> list = this.filterApi;
            GsonAdapterFactory.adapterForType(gson, integerListTypeToken, list).write(jsonWriter, list);
        }
        // Closes the object opened at the top; each branch above writes one name followed by one
        // value, which keeps the object balanced.
        jsonWriter.endObject();
    }
}
