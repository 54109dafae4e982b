/*
 * Library and reader settings with hand-written Gson streaming code. toJson writes each field
 * under a name taken by index from a shared table. fromJson turns each incoming name into a
 * numeric id and assigns the matching field. Both skip every field whenever
 * GsonExpose.requireExpose returns true for the given Gson.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class LibraryPreferences {

    /**
     * JsonName gives the JSON key for each field; the streaming methods below use numeric name ids
     * and do not read these annotations.
     */
    @JsonName(value = "auto_download_next_chapter")
    public boolean autoDownloadNextChapter;

    @JsonName(value = "consistent_zoom_level")
    public boolean consistentZoomLevel;

    @JsonName(value = "switch_mode_when_rotating")
    public boolean switchModeWhenRotating;

    @JsonName(value = "group_favorite_by_manga_source")
    public boolean groupFavoriteByMangaSource;

    @JsonName(value = "sort_favorite_by")
    public MangaField sortFavoriteBy;

    @JsonName(value = "group_downloaded_by_manga_source")
    public boolean groupDownloadedByMangaSource;

    @JsonName(value = "sort_downloaded_by")
    public MangaField sortDownloadedBy;

    public LibraryPreferences() {
    }

    // Field names are written as indexes into the shared name table; null sort fields are left out.
    public final void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Each field is written only when requireExpose returns false. Booleans are always
        // written, boxed, so false still appears in the output.
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 433);
            Class<Boolean> type = boolean.class;
            Boolean value = autoDownloadNextChapter;
            TypeAdapterLookup.forValue(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 47);
            Class<Boolean> type = boolean.class;
            Boolean value = groupFavoriteByMangaSource;
            TypeAdapterLookup.forValue(gson, type, value).write(writer, value);
        }
        // Sort fields are written only when non-null. When such a key is absent on read, fromJson
        // leaves the field unchanged.
        if (sortFavoriteBy != null && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 520);
            Class<MangaField> type = MangaField.class;
            MangaField value = sortFavoriteBy;
            TypeAdapterLookup.forValue(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 148);
            Class<Boolean> type = boolean.class;
            Boolean value = groupDownloadedByMangaSource;
            TypeAdapterLookup.forValue(gson, type, value).write(writer, value);
        }
        if (sortDownloadedBy != null && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 125);
            Class<MangaField> type = MangaField.class;
            MangaField value = sortDownloadedBy;
            TypeAdapterLookup.forValue(gson, type, value).write(writer, value);
        }
        // Write order differs from declaration order; fromJson matches by name, so it does not
        // depend on that order.
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 349);
            Class<Boolean> type = boolean.class;
            Boolean value = consistentZoomLevel;
            TypeAdapterLookup.forValue(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 106);
            Class<Boolean> type = boolean.class;
            Boolean value = switchModeWhenRotating;
            TypeAdapterLookup.forValue(gson, type, value).write(writer, value);
        }
        writer.endObject();
    }

    // Reads fields by their index in the shared name table; unknown names are skipped.
    public final void fromJson(Gson gson, JsonReader reader, FieldIdReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // These ids come from nameReader and differ from the indexes passed to writeName in
            // toJson, so each case value must follow the reader's numbering.
            int nameIndex = nameReader.readName(reader);
            int hasValue;
            // Peeked before any read so that a null token can be consumed with nextNull instead of
            // being passed to an adapter.
            if (reader.peek() != JsonToken.NULL) {
                hasValue = 1;
            } else {
                hasValue = 0;
            }
            if (!GsonExpose.requireExpose(gson)) {
                switch (nameIndex) {
                    case 32:
                        if (hasValue != 0) {
                            // The adapter yields a Boolean that unboxes into the primitive field;
                            // null tokens never reach this read, so unboxing cannot fail on them.
                            autoDownloadNextChapter = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            // continue jumps past the skipValue at the loop end, so each value is
                            // consumed exactly once.
                            continue;
                        }
                        // A null boolean is consumed and the field keeps its previous value,
                        // unlike the sort fields, which are set to null.
                        reader.nextNull();
                        continue;
                    case 178:
                        if (hasValue != 0) {
                            sortFavoriteBy = (MangaField) gson.getAdapter(MangaField.class).read(reader);
                            continue;
                        }
                        sortFavoriteBy = null;
                        reader.nextNull();
                        continue;
                    case 315:
                        if (hasValue != 0) {
                            groupDownloadedByMangaSource = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 320:
                        if (hasValue != 0) {
                            consistentZoomLevel = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 604:
                        if (hasValue != 0) {
                            sortDownloadedBy = (MangaField) gson.getAdapter(MangaField.class).read(reader);
                            continue;
                        }
                        sortDownloadedBy = null;
                        reader.nextNull();
                        continue;
                    case 626:
                        if (hasValue != 0) {
                            groupFavoriteByMangaSource = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 632:
                        if (hasValue != 0) {
                            switchModeWhenRotating = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            // Unknown ids, and every field when requireExpose is true, end here; the value is
            // discarded so the reader lines up on the next name.
            reader.skipValue();
        }
        reader.endObject();
    }
}
