/*
 * Carries per-manga download preferences, namely two lists of chapter ids and the auto-delete and
 * auto-download flags, and converts them to and from JSON. The no-argument constructor, and
 * Builder.build with empty input, seed the flags from app preferences reached through
 * AppComponents.instance, so that must be set first. toString and Builder.build go through the
 * app-wide Gson, while writeJson and readJson stream the same four fields under numeric ids.
 */
package com.zalsavel.mangarock.android.lib.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zalsavel.AppComponents;
import zalsavel.ReadIdsTypeToken;
import zalsavel.NewIdsTypeToken;
import com.google.gson.annotations.SerializedName;
import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.GsonExpose;


public class MangaSpecificData {

    /**
     * Starts as an empty list through the constructors, but readJson sets it to null on a JSON
     * null and the setter accepts null, so callers should not assume it is non-null.
     */
    @SerializedName(value = "informed_read_id")
    private List<Integer> listReadIds;

    @SerializedName(value = "informed_new_id")
    private List<Integer> listNewIds;

    @SerializedName(value = "auto_delete_chapter")
    private boolean autoDeleteChapter;

    @SerializedName(value = "auto_download_chapter")
    private boolean autoDownloadChapter;

    public MangaSpecificData(boolean autoDeleteChapter, boolean autoDownloadChapter) {
        // Both lists start as new empty ArrayLists, so a freshly constructed instance never
        // returns null from the list getters.
        this.listReadIds = new ArrayList<>();
        this.listNewIds = new ArrayList<>();
        this.autoDeleteChapter = autoDeleteChapter;
        this.autoDownloadChapter = autoDownloadChapter;
    }

    public MangaSpecificData() {
        // Reads both preference keys each time it is called, through AppComponents.instance, so
        // each new default instance reflects the current preference values.
        this(AppComponents.instance.components.preferences().getBoolean("downloaded-auto-delete-read-chap"),
                AppComponents.instance.components.preferences().getBoolean("bool-auto-download-from-download"));
    }

    public List<Integer> getListReadIds() {
        return listReadIds;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setListReadIds(List<Integer> listReadIds) {
        this.listReadIds = listReadIds;
    }

    public List<Integer> getListNewIds() {
        return listNewIds;
    }

    public void setListNewIds(List<Integer> listNewIds) {
        this.listNewIds = listNewIds;
    }

    public boolean isAutoDeleteChapter() {
        return autoDeleteChapter;
    }

    public void setAutoDeleteChapter(boolean autoDeleteChapter) {
        this.autoDeleteChapter = autoDeleteChapter;
    }

    public boolean isAutoDownloadChapter() {
        return autoDownloadChapter;
    }

    public void setAutoDownloadChapter(boolean autoDownloadChapter) {
        this.autoDownloadChapter = autoDownloadChapter;
    }

    @Override
    public String toString() {
        // The JSON produced here is what the four-argument MangaDownloadInfo constructor stores in
        // its settings column.
        return AppComponents.instance.components.gson().toJson(this);
    }

    /**
     * Writes the fields, each under its numeric name id.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Each field is written only when requireExpose(gson) is false; when it returns true the
        // output is an empty object.
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 242);
            Boolean value = autoDeleteChapter;
            AdapterResolver.adapterFor(gson, boolean.class, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 322);
            Boolean value = autoDownloadChapter;
            AdapterResolver.adapterFor(gson, boolean.class, value).write(writer, value);
        }
        if (this != listReadIds && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 114);
            // The list goes to the adapter AdapterResolver picks for ReadIdsTypeToken and the
            // current value; listNewIds uses NewIdsTypeToken in the same way.
            ReadIdsTypeToken typeToken = new ReadIdsTypeToken();
            List<Integer> value = listReadIds;
            AdapterResolver.adapterForType(gson, typeToken, value).write(writer, value);
        }
        if (this != listNewIds && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 64);
            NewIdsTypeToken typeToken = new NewIdsTypeToken();
            List<Integer> value = listNewIds;
            AdapterResolver.adapterForType(gson, typeToken, value).write(writer, value);
        }
        writer.endObject();
    }

    /**
     * Reads the fields by their numeric name ids; unknown ids are skipped.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIdReader idReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = idReader.readFieldId(reader);
            // Peeking before the switch lets each case tell a JSON null from a value without
            // consuming it.
            boolean hasValue = reader.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 28:
                        if (hasValue) {
                            autoDeleteChapter = gson.getAdapter(Boolean.class).read(reader);
                            continue;
                        }
                        // A null for a boolean flag is consumed and the flag keeps its current
                        // value, which came from preferences if the no-argument constructor built
                        // this object.
                        reader.nextNull();
                        continue;
                    case 369:
                        if (hasValue) {
                            listReadIds = (List<Integer>) gson.getAdapter(new ReadIdsTypeToken()).read(reader);
                            continue;
                        }
                        // A null list clears the field, so getListReadIds then returns null;
                        // listNewIds is handled the same way.
                        listReadIds = null;
                        reader.nextNull();
                        continue;
                    case 385:
                        if (hasValue) {
                            listNewIds = (List<Integer>) gson.getAdapter(new NewIdsTypeToken()).read(reader);
                            continue;
                        }
                        listNewIds = null;
                        reader.nextNull();
                        continue;
                    case 462:
                        if (hasValue) {
                            autoDownloadChapter = gson.getAdapter(Boolean.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            // Only unknown ids, or the case where requireExpose is true, reach here; handled cases
            // continue past it.
            reader.skipValue();
        }
        reader.endObject();
    }

    /**
     * Collects a JSON string through fromGson and turns it into a MangaSpecificData in build;
     * fromGson returns the builder so the calls can be chained.
     */
    public static class Builder {
        private String json;

        public Builder fromGson(String json) {
            this.json = json;
            return this;
        }

        public MangaSpecificData build() {
            // Null or empty JSON gives a preference-seeded default. Anything else is parsed by the
            // app-wide Gson, and any parse error is not caught here.
            return TextUtils.isEmpty(json) ? new MangaSpecificData() : AppComponents.instance.components.gson().fromJson(json, MangaSpecificData.class);
        }
    }
}
