/*
 * Supplies a Wallpaper whose id, name, url, price and new and popular flags live in its own
 * private fields, filled by the constructor or by readMockJson. Its getters return these fields
 * instead of the inherited ones. Unlock, delete and metadata are fixed: the object is never
 * unlocked, never deleted and has no metadata, and the matching setters do nothing. URL building
 * mirrors Wallpaper but starts from url, and the cache key takes a different shape. The JSON
 * methods write the inherited fields before the private ones, and read the private ones first,
 * passing any other id on to Wallpaper.readJsonField.
 */
package com.zalsavel.mangarock.android.lib.parse.mock;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.io.IOException;
import java.io.Serializable;

import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.GsonExpose;


public class MockWallpaper extends Wallpaper implements Serializable {

    /**
     * These shadow Wallpaper's public fields of the same names, so code that reads wallpaper.name
     * directly sees the base value; only the overridden getters expose the values held here.
     */
    private String id;
    private String name;
    private String url;
    private int price;
    private boolean isNew;
    private boolean isPopular;

    private static int sId;

    /**
     * Set only by readMockJson and written only by writeMockJson; no getter returns it.
     */
    private String mMwaUrl;

    /**
     * Stores the values without checks; url must be non-null before either URL builder is called.
     */
    public MockWallpaper(String id, String name, String url, int price,
                         boolean isNew, boolean isPopular) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.price = price;
        this.isNew = isNew;
        this.isPopular = isPopular;
    }

    /**
     * Leaves every private field at its default, so url stays null and the URL builders throw
     * until readMockJson sets it.
     */
    public MockWallpaper() {
    }

    @Override
    public boolean isPopular() {
        return isPopular;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    /**
     * Fixed answer whatever setUnlocked was given, since that setter discards its argument.
     */
    @Override
    public boolean isUnlocked() {
        return false;
    }

    @Override
    public void setUnlocked(boolean isUnlocked) {

    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    /**
     * Same layout as the base method, but the folder comes from this class's url, not the
     * inherited fileUrl.
     */
    @Override
    public String getFileUrl(int width, int height, Device device, Format format, ScaleType scaleType) {
        final String folder = processMwaFilename();
        final StringBuilder builder = new StringBuilder();
        builder.append("http://wallpapers.cdn.example/").append(folder).append("/")
                .append(device).append("_").append(width).append("_").append(height)
                .append("_").append(scaleType).append(".").append(format);
        return builder.toString();
    }

    @Override
    public String getMetaUrl() {
        final String folder = processMwaFilename();
        final StringBuilder builder = new StringBuilder();
        builder.append("http://wallpapers.cdn.example/").append(folder).append("/meta.json");
        return builder.toString();
    }

    /**
     * Wallpaper's helper is private and cannot be overridden, so this copy is what lets the
     * overrides above strip url instead of fileUrl.
     */
    private String processMwaFilename() {
        String folder = url.replace("http://", "");
        folder = folder.replace(".mwa", "");
        return folder;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * The key is the id as given, then device, width, and height with the blur digit attached
     * directly, then format. For example, id w1, PHONE, 720, 1280, blurred and PNG give
     * w1_phone_720_12801_png.
     */
    @Override
    public String getCacheId(int width, int height, Device device, Format format, boolean isBlur) {
        final StringBuilder builder = new StringBuilder();
        builder.append(getId()).append("_").append(device).append("_").append(width).append("_").append(height).append(isBlur ? 1 : 0).append("_").append(format);
        return builder.toString();
    }

    /**
     * Always null, and setMedatadata below ignores its argument, so callers must cope with having
     * no Metadata.
     */
    @Override
    public Metadata getMetadata() {
        return null;
    }

    @Override
    public void setMedatadata(Metadata metadata) {
        return;
    }

    // Writes the fields inherited from Wallpaper, then this object's own fields.
    public final void writeMockJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // Called between beginObject and endObject so Wallpaper's fields land in the same object.
        // They are written from Wallpaper's own storage, first, so the private fields below come
        // later and win for any shared keys when read back.
        writeJsonFields(gson, writer, fieldNameWriter);
        // Besides this value, id and url below are written under ids that differ from those used
        // for the inherited objectId and fileUrl, so both sets of values appear in the same
        // object.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 643);
            Class<String> type = String.class;
            String value = mMwaUrl;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 176);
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
            fieldNameWriter.writeName(writer, 1);
            Class<Integer> type = int.class;
            Integer value = price;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 240);
            Class<String> type = String.class;
            String value = id;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 424);
            Class<String> type = String.class;
            String value = name;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 637);
            Class<String> type = String.class;
            String value = url;
            AdapterResolver.resolve(gson, type, value).write(writer, value);
        }
        writer.endObject();
    }

    // Fields not handled here are passed on to Wallpaper's field reader.
    public final void readMockJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        // Expects the reader at the start of an object and leaves it just past the end.
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            // The inner loop runs once per field: each handled case jumps straight to the next
            // name with continue fields, and every other id reaches readJsonField and then the
            // break.
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (!GsonExpose.requireExpose(gson)) {
                    // name, isPopular, price and isNew land in this class's fields, so the
                    // inherited fields of the same names are not changed when read this way.
                    switch (fieldId) {
                        case 22:
                            if (hasValue) {
                                name = gson.getAdapter(String.class).read(reader);
                                continue fields;
                            }
                            name = null;
                            reader.nextNull();
                            continue fields;
                        case 92:
                            if (hasValue) {
                                mMwaUrl = gson.getAdapter(String.class).read(reader);
                                continue fields;
                            }
                            mMwaUrl = null;
                            reader.nextNull();
                            continue fields;
                        case 168:
                            if (hasValue) {
                                isPopular = gson.getAdapter(Boolean.class).read(reader);
                                continue fields;
                            }
                            reader.nextNull();
                            continue fields;
                        // The value under this id is consumed and discarded; it is neither stored
                        // nor passed to the base reader.
                        case 322:
                            reader.skipValue();
                            continue fields;
                        case 357:
                            if (hasValue) {
                                price = gson.getAdapter(Integer.class).read(reader);
                                continue fields;
                            }
                            reader.nextNull();
                            continue fields;
                        case 403:
                            if (hasValue) {
                                isNew = gson.getAdapter(Boolean.class).read(reader);
                                continue fields;
                            }
                            reader.nextNull();
                            continue fields;
                        case 590:
                            if (hasValue) {
                                id = gson.getAdapter(String.class).read(reader);
                                continue fields;
                            }
                            // String fields are cleared on null; the primitive fields above keep
                            // their previous value.
                            id = null;
                            reader.nextNull();
                            continue fields;
                        case 650:
                            if (hasValue) {
                                url = gson.getAdapter(String.class).read(reader);
                                continue fields;
                            }
                            url = null;
                            reader.nextNull();
                            continue fields;
                        default:
                            break;
                    }
                }
                // The base reader stores fileUrl, objectId and isDeleted and skips anything else.
                // When requireExpose returns true, every id ends up here and its value is skipped.
                readJsonField(gson, reader, fieldId);
                break;
            }
        }
        reader.endObject();
    }
}
