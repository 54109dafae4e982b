/*
 * Holds one ad unit's configuration: its ids plus nested monitor, display, viewability, video and
 * native sections. It converts that configuration to and from JSON through Gson's streaming API.
 * read() walks the object's members, asks the FieldIdReader for a numeric id per member, fills the
 * matching field through the Gson adapter for its type, and skips unknown members. write() names
 * each field through the FieldNameWriter and hands the value to an adapter from
 * GsonAdapterFactory. Both methods consult GsonExpose.requireExpose(gson) for each member;
 * whenever it returns true, read() skips that value and write() leaves that field out.
 */
package com.fyber.inneractive.sdk.config.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import zalsavel.GsonAdapterFactory;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import com.google.gson.annotations.SerializedName;
import zalsavel.GsonExpose;


public final class AdUnitConfig implements ConfigProviders.VideoProvider {


    @SerializedName(value = "id")
    public String unitId;
    @SerializedName(value = "spotId")
    public String spotId;
    @SerializedName(value = "monitor")
    public MonitorConfig monitor;
    @SerializedName(value = "display")
    public DisplayConfig display;
    @SerializedName(value = "viewability")
    public ViewabilityConfig viewability;
    @SerializedName(value = "video")
    public VideoConfig video;
    /**
     * Named nativeAd because native is a Java keyword; the annotation keeps the JSON key as
     * native.
     */
    @SerializedName(value = "native")
    public NativeConfig nativeAd;

    @Override
    public final VideoConfig getVideo() {
        // Returns the field itself, so changes made to the returned object change this unit's
        // config; null unless a non-null video member was read or the public field was set.
        return video;
    }

    /**
     * Fills this instance in place from one JSON object. Absent members keep their current value,
     * a JSON null sets the field to null, and unknown ids are skipped, so a reused instance is
     * merged into rather than reset. The reader must sit at the start of an object, and an
     * IOException leaves any fields already assigned as they are.
     */
    public final void read(Gson gson, JsonReader jsonReader, FieldIdReader readerHelper) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = readerHelper.nextFieldId(jsonReader);
            // Peeked before branching so a null value can be consumed with nextNull(). Each branch
            // must consume exactly one value, or the next member lookup and the final endObject()
            // would meet the wrong token.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // Tested per member before the id is considered; when it returns true the value is
            // skipped whatever its id and no field changes.
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else if (fieldId == 223) {
                if (hasValue) {
                    this.video = (VideoConfig) gson.getAdapter(VideoConfig.class).read(jsonReader);
                } else {
                    this.video = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 304) {
                if (hasValue) {
                    this.display = (DisplayConfig) gson.getAdapter(DisplayConfig.class).read(jsonReader);
                } else {
                    this.display = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 349) {
                if (hasValue) {
                    this.spotId = (String) gson.getAdapter(String.class).read(jsonReader);
                } else {
                    this.spotId = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 404) {
                if (hasValue) {
                    this.monitor = (MonitorConfig) gson.getAdapter(MonitorConfig.class).read(jsonReader);
                } else {
                    this.monitor = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 441) {
                if (hasValue) {
                    this.nativeAd = (NativeConfig) gson.getAdapter(NativeConfig.class).read(jsonReader);
                } else {
                    this.nativeAd = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId == 565) {
                if (hasValue) {
                    this.viewability = (ViewabilityConfig) gson.getAdapter(ViewabilityConfig.class).read(jsonReader);
                } else {
                    this.viewability = null;
                    jsonReader.nextNull();
                }
            } else if (fieldId != 590) {
                jsonReader.skipValue();
            } else if (hasValue) {
                this.unitId = (String) gson.getAdapter(String.class).read(jsonReader);
            } else {
                this.unitId = null;
                jsonReader.nextNull();
            }
        }
        jsonReader.endObject();
    }

    public final void write(Gson gson, JsonWriter jsonWriter, FieldNameWriter writerHelper) throws IOException {
        jsonWriter.beginObject();
        // The comparison with this holds for any value a String field can take, so requireExpose
        // alone decides whether the member is written; a null field still gets its name written,
        // with the null passed to the adapter.
        if (this != (Object) this.unitId && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 240);
            String unitId = this.unitId;
            GsonAdapterFactory.adapterForClass(gson, String.class, unitId).write(jsonWriter, unitId);
        }
        if (this != (Object) this.spotId && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 123);
            String spotId = this.spotId;
            GsonAdapterFactory.adapterForClass(gson, String.class, spotId).write(jsonWriter, spotId);
        }
        if (this != (Object) this.display && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 155);
            DisplayConfig display = this.display;
            GsonAdapterFactory.adapterForClass(gson, DisplayConfig.class, display).write(jsonWriter, display);
        }
        if (this != (Object) this.monitor && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 228);
            MonitorConfig monitor = this.monitor;
            GsonAdapterFactory.adapterForClass(gson, MonitorConfig.class, monitor).write(jsonWriter, monitor);
        }
        if (this != (Object) this.nativeAd && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 191);
            NativeConfig nativeAd = this.nativeAd;
            GsonAdapterFactory.adapterForClass(gson, NativeConfig.class, nativeAd).write(jsonWriter, nativeAd);
        }
        if (this != (Object) this.video && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 249);
            VideoConfig video = this.video;
            GsonAdapterFactory.adapterForClass(gson, VideoConfig.class, video).write(jsonWriter, video);
        }
        if (this != (Object) this.viewability && !GsonExpose.requireExpose(gson)) {
            writerHelper.writeFieldName(jsonWriter, 542);
            ViewabilityConfig viewabilityConfig = this.viewability;
            GsonAdapterFactory.adapterForClass(gson, ViewabilityConfig.class, viewabilityConfig).write(jsonWriter, viewabilityConfig);
        }
        jsonWriter.endObject();
    }
}
