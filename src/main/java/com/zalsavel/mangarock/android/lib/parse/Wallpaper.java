/*
 * Models a wallpaper record with flags, a price, a name, an id and a source file URL, and turns
 * that URL into download and metadata addresses on a fixed CDN host. JSON support is built by hand
 * on Gson's streaming API. readJson opens an object and hands each numeric field id, as resolved
 * by a FieldIdReader, to readJsonField. writeJson wraps writeJsonFields, which names each field
 * through a FieldNameWriter. Both directions check GsonExpose.requireExpose for the given Gson;
 * when it returns true they write nothing and skip every value. The unlock flag and the nested
 * Metadata are held only in memory and never pass through these JSON methods.
 */
package com.zalsavel.mangarock.android.lib.parse;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.GsonExpose;
import com.google.gson.annotations.SerializedName;

public class Wallpaper implements Serializable {

    @SerializedName(value = "isPopular")
    public boolean isPopular;

    @SerializedName(value = "isNew")
    public boolean isNew;

    @SerializedName(value = "isDeleted")
    public boolean isDeleted;

    @SerializedName(value = "fileUrl")
    public String fileUrl;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "objectId")
    public String objectId;

    /**
     * Stays 0 until a non-null price is read; a JSON null leaves whatever value is already there.
     */
    @SerializedName(value = "price")
    public int price;

    /**
     * Transient, so Java serialization drops it, and the JSON methods below never touch it either;
     * it is false on a new object and otherwise holds whatever setUnlocked last stored.
     */
    @SerializedName(value = "mIsUnlocked")
    private transient boolean mIsUnlocked;

    /**
     * Also transient and outside the JSON methods; it stays null until setMedatadata supplies an
     * instance.
     */
    @SerializedName(value = "mMetadata")
    private transient Metadata mMetadata;

    public Wallpaper() {
    }

    public boolean isPopular() {
        return isPopular;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isUnlocked() {
        return mIsUnlocked;
    }

    public void setUnlocked(boolean isUnlocked) {
        mIsUnlocked = isUnlocked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Each constant's toString yields its lowercase string, which getFileUrl splices into the file
     * name, so renaming a constant leaves URLs unchanged but editing its string changes them.
     */
    public enum Device {
        PHONE("phone"),
        TABLET("tablet"),
        WATCH("watch"),
        LIST("list");

        private String mValue;

        Device(String value) {
            mValue = value;
        }

        @Override
        public final String toString() {
            return mValue;
        }
    }

    /**
     * Same pattern: toString gives the scale part of the file name, so FIT_INSIDE becomes
     * fitInside.
     */
    public enum ScaleType {
        FIT("fit"),
        FIT_INSIDE("fitInside"),
        FIT_OUTSIDE("fitOutside");

        private String mValue;

        ScaleType(String value) {
            mValue = value;
        }

        @Override
        public final String toString() {
            return mValue;
        }
    }

    /**
     * toString supplies the extension after the dot in getFileUrl; getCacheId in this class takes
     * a format but does not use it.
     */
    public enum Format {
        JPG("jpg"),
        PNG("png"),
        WEBP("webp"),
        MRI("mri");

        private String mValue;

        Format(String value) {
            mValue = value;
        }

        @Override
        public final String toString() {
            return mValue;
        }
    }

    /**
     * Joins the fixed host, the folder from processMwaFilename, and
     * device_width_height_scale.format. For example, 720, 1280, PHONE, JPG and FIT end in
     * /phone_720_1280_fit.jpg under that folder. A null enum argument is appended as the text
     * null.
     */
    public String getFileUrl(int width, int height, Device device, Format format, ScaleType scaleType) {
        final String folder = processMwaFilename();
        final StringBuilder builder = new StringBuilder();
        builder.append("http://wallpapers.cdn.example/").append(folder).append("/")
                .append(device).append("_").append(width).append("_").append(height)
                .append("_").append(scaleType).append(".").append(format);
        return builder.toString();
    }

    private String processMwaFilename() {
        String folder = fileUrl.replace("http://", "");
        folder = folder.replace(".mwa", "");
        return folder;
    }

    /**
     * Uses the same folder as getFileUrl, so a folder of a/b gives the fixed host followed by
     * /a/b/meta.json.
     */
    public String getMetaUrl() {
        final String folder = processMwaFilename();
        final StringBuilder builder = new StringBuilder();
        builder.append("http://wallpapers.cdn.example/").append(folder).append("/meta.json");
        return builder.toString();
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return objectId;
    }

    /**
     * The key is the lower-cased id, width, height, and 1 or 0 for blur, so id AbC at 720 by 1280
     * blurred gives abc_720_1280_1. Device and format are not part of it, and a null id throws
     * NullPointerException.
     */
    public String getCacheId(int width, int height, Device device, Format format, boolean isBlur) {
        final StringBuilder builder = new StringBuilder();
        builder.append(getId().toLowerCase()).append("_").append(width).append("_").append(height).append("_").append(isBlur ? 1 : 0);

        return builder.toString();
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMedatadata(Metadata metadata) {
        mMetadata = metadata;
    }

    /**
     * Wraps writeJsonFields in a single object; a subclass can call writeJsonFields inside its own
     * object to reuse the same field output.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        writeJsonFields(gson, writer, fieldNameWriter);
        writer.endObject();
    }

    // Reads the value of one field, identified by its numeric field id; unknown ids are skipped.
    public final void readJsonField(Gson gson, JsonReader reader, int fieldId) throws IOException {
        // The token is peeked before anything is read, so a JSON null can be consumed with
        // nextNull instead of being handed to an adapter.
        boolean hasValue = reader.peek() != JsonToken.NULL;
        // When requireExpose returns true, every id falls through to skipValue, so the value is
        // consumed but not stored.
        if (!GsonExpose.requireExpose(gson)) {
            switch (fieldId) {
                case 22:
                    if (hasValue) {
                        name = gson.getAdapter(String.class).read(reader);
                        return;
                    }
                    // String fields take the null explicitly, which clears any earlier value.
                    name = null;
                    reader.nextNull();
                    return;
                case 104:
                    if (hasValue) {
                        fileUrl = gson.getAdapter(String.class).read(reader);
                        return;
                    }
                    fileUrl = null;
                    reader.nextNull();
                    return;
                case 168:
                    if (hasValue) {
                        isPopular = gson.getAdapter(Boolean.class).read(reader);
                        return;
                    }
                    // A primitive cannot hold null, so a null isPopular is consumed and the old
                    // value is kept; price, isNew and isDeleted below follow the same rule.
                    reader.nextNull();
                    return;
                case 357:
                    if (hasValue) {
                        price = gson.getAdapter(Integer.class).read(reader);
                        return;
                    }
                    reader.nextNull();
                    return;
                case 403:
                    if (hasValue) {
                        isNew = gson.getAdapter(Boolean.class).read(reader);
                        return;
                    }
                    reader.nextNull();
                    return;
                case 558:
                    if (hasValue) {
                        isDeleted = gson.getAdapter(Boolean.class).read(reader);
                        return;
                    }
                    reader.nextNull();
                    return;
                case 659:
                    if (hasValue) {
                        objectId = gson.getAdapter(String.class).read(reader);
                        return;
                    }
                    objectId = null;
                    reader.nextNull();
                    return;
                default:
                    break;
            }
        }
        // skipValue consumes the whole value, nested objects included, so the next readFieldId
        // call starts at a name.
        reader.skipValue();
    }

    // Writes the fields of this class without opening or closing the JSON object.
    public final void writeJsonFields(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        // Each block repeats the requireExpose check, so when it returns true the object is left
        // empty. The order of the blocks is the order in which the names appear in the output.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 176);
            // The primitive class is the declared type while the value is boxed, because an
            // adapter's write takes an object; both are passed to AdapterResolver.resolve to
            // obtain that adapter.
            Class<Boolean> type = boolean.class;
            Boolean value = isPopular;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 200);
            Class<Boolean> type = boolean.class;
            Boolean value = isNew;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 623);
            Class<Boolean> type = boolean.class;
            Boolean value = isDeleted;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        // fileUrl, name and objectId may be null and are handed to the adapter unchanged.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 554);
            Class<String> type = String.class;
            String value = fileUrl;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 424);
            Class<String> type = String.class;
            String value = name;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 450);
            Class<String> type = String.class;
            String value = objectId;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 1);
            Class<Integer> type = int.class;
            Integer value = price;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
    }

    /**
     * Expects the reader at the start of an object and leaves it just past the end. Each name is
     * turned into an id before its value is read, so the two calls inside the loop must stay in
     * that order.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            readJsonField(gson, reader, fieldIdReader.readFieldId(reader));
        }
        reader.endObject();
    }

    /**
     * Holds pixel dimensions, with its own JSON read and write in the same id-based style;
     * Wallpaper keeps an instance only through setMedatadata.
     */
    public static class Metadata {

        @SerializedName(value = "width")
        public int width;

        @SerializedName(value = "height")
        public int height;

        public Metadata() {
        }

        /**
         * Writes width and then height; when requireExpose returns true the result is an empty
         * object.
         */
        public final void writeMetadataJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
            writer.beginObject();
            if (!GsonExpose.requireExpose(gson)) {
                fieldNameWriter.writeName(writer, 271);
                Class<Integer> type = int.class;
                Integer value = width;
                AdapterResolver.resolve(gson, type, value).write(writer, value);
            }
            if (!GsonExpose.requireExpose(gson)) {
                fieldNameWriter.writeName(writer, 33);
                Class<Integer> type = int.class;
                Integer value = height;
                AdapterResolver.resolve(gson, type, value).write(writer, value);
            }
            writer.endObject();
        }

        public final void readMetadataJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                int fieldId = fieldIdReader.readFieldId(reader);
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (!GsonExpose.requireExpose(gson)) {
                    // Each handled case uses continue to move to the next name once its value is
                    // consumed; only unknown ids, or a true requireExpose, reach skipValue.
                    switch (fieldId) {
                        case 102:
                            if (hasValue) {
                                height = gson.getAdapter(Integer.class).read(reader);
                                continue;
                            }
                            // A null dimension is consumed and the previous value is kept, which
                            // is 0 on a new object.
                            reader.nextNull();
                            continue;
                        case 261:
                            if (hasValue) {
                                width = gson.getAdapter(Integer.class).read(reader);
                                continue;
                            }
                            reader.nextNull();
                            continue;
                        default:
                            break;
                    }
                }
                reader.skipValue();
            }
            reader.endObject();
        }
    }
}
