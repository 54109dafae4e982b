/*
 * Reads and writes a manga entry as a JSON object through Gson streaming, without reflection:
 * readFields maps each numeric field id, produced from a key by the supplied FieldIdReader, onto
 * one field, and writeFields emits each field under a numeric name id given to the
 * FieldNameWriter. Both methods gate every field on GsonExpose.requireExpose(gson); when it
 * returns true, readFields skips every value and writeFields produces an empty object. The nested
 * cover and thumbnail objects and the genre list go through adapters obtained from the same Gson
 * instance. sourceId and isFavorite carry no name annotation, yet both methods still read and
 * write them.
 */
package com.zalsavel.mangarock.android.lib.model.targeted;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.GenreListType;
import zalsavel.JsonFieldName;
import zalsavel.GsonExpose;


public class TargetedManga {
    @JsonFieldName(value = "oid")
    public String oid;
    @JsonFieldName(value = "mid")
    public int mid;
    @JsonFieldName(value = "name")
    public String name;
    @JsonFieldName(value = "author")
    public String author;
    @JsonFieldName(value = "key_genres")
    public List<String> genres;
    @JsonFieldName(value = "cover")
    public String coverUrl;
    @JsonFieldName(value = "cover_extra")
    public TargetedMangaExtraColor extraCover;
    @JsonFieldName(value = "thumbnail_extra")
    public TargetedMangaExtraColor extraThumbnail;
    @JsonFieldName(value = "completed")
    public boolean isCompleted;
    @JsonFieldName(value = "total_chapters")
    public int totalChapters = 0;

    /**
     * Default used when the JSON carries no value for this field; a JSON null also leaves it
     * unchanged.
     */
    public int sourceId = 71;
    public boolean isFavorite;

    // Field names are matched by numeric index; unknown or excluded fields are skipped.
    public final void readFields(Gson gson, JsonReader in, FieldIdReader idReader)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // The id must be read first because it consumes the property name, so the peek that
            // follows sees the value token.
            int fieldId = idReader.readId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            // When this returns true the switch is bypassed and every value is skipped, so the
            // object keeps all of its prior field values.
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 485:
                        if (isNotNull) {
                            sourceId = gson.getAdapter(Integer.class).read(in).intValue();
                        } else {
                            in.nextNull();
                        }
                        // This must be continue rather than break: it returns to the loop head
                        // past the skipValue below, which would otherwise consume the next
                        // property and put the reader out of step.
                        continue;
                    case 646:
                        if (isNotNull) {
                            mid = gson.getAdapter(Integer.class).read(in).intValue();
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 402:
                        if (isNotNull) {
                            oid = gson.getAdapter(String.class).read(in);
                        } else {
                            // Reference fields are cleared on a JSON null, whereas primitive
                            // fields such as mid above keep their old value.
                            oid = null;
                            in.nextNull();
                        }
                        continue;
                    case 22:
                        if (isNotNull) {
                            name = gson.getAdapter(String.class).read(in);
                        } else {
                            name = null;
                            in.nextNull();
                        }
                        continue;
                    case 345:
                        if (isNotNull) {
                            author = gson.getAdapter(String.class).read(in);
                        } else {
                            author = null;
                            in.nextNull();
                        }
                        continue;
                    case 207:
                        if (isNotNull) {
                            coverUrl = gson.getAdapter(String.class).read(in);
                        } else {
                            coverUrl = null;
                            in.nextNull();
                        }
                        continue;
                    case 335:
                        if (isNotNull) {
                            extraCover = gson.getAdapter(TargetedMangaExtraColor.class).read(in);
                        } else {
                            extraCover = null;
                            in.nextNull();
                        }
                        continue;
                    case 512:
                        if (isNotNull) {
                            // GenreListType is passed to the getAdapter overload that takes a type
                            // token, so the list's generic element type reaches the adapter; a new
                            // instance is built on each call.
                            genres = gson.getAdapter(new GenreListType()).read(in);
                        } else {
                            genres = null;
                            in.nextNull();
                        }
                        continue;
                    case 192:
                        if (isNotNull) {
                            extraThumbnail = gson.getAdapter(TargetedMangaExtraColor.class)
                                    .read(in);
                        } else {
                            extraThumbnail = null;
                            in.nextNull();
                        }
                        continue;
                    case 145:
                        if (isNotNull) {
                            totalChapters = gson.getAdapter(Integer.class).read(in).intValue();
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 119:
                        if (isNotNull) {
                            // The Boolean result is unboxed here; the isNotNull check keeps a JSON
                            // null token from reaching this read.
                            isFavorite = gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 91:
                        if (isNotNull) {
                            isCompleted = gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }
                        continue;
                    default:
                        // Unknown ids leave only the switch and fall through to skipValue; for
                        // example an id of 999 discards its whole value, nested objects included.
                        break;
                }

            }
            in.skipValue();
        }
        // Duplicate ids in one object are not rejected: each occurrence overwrites the field, so
        // the last value wins.
        in.endObject();
    }

    /**
     * Writes every field in a fixed order under name ids that differ from the ids readFields
     * matches, for example sourceId is matched as 485 on read but named 487 on write, so the two
     * numberings must be edited separately.
     */
    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldWriter)
            throws IOException {
        out.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeName(out, 487);
            // The primitive is boxed so the adapter resolved for int.class can receive it.
            AdapterResolver.resolve(gson, int.class, Integer.valueOf(sourceId)).write(out, Integer
                    .valueOf(sourceId));
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeName(out, 649);
            AdapterResolver.resolve(gson, int.class, Integer.valueOf(mid)).write(out, Integer
                    .valueOf(mid));
        }
        // A String field can never be the same object as this, so the identity test never skips
        // the entry; a null oid is still named and null is handed to the adapter.
        if (((Object) this != oid) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 617);
            AdapterResolver.resolve(gson, String.class, oid).write(out, oid);
        }
        if (((Object) this != name) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 424);
            AdapterResolver.resolve(gson, String.class, name).write(out, name);
        }
        if (((Object) this != author) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 336);
            AdapterResolver.resolve(gson, String.class, author).write(out, author);
        }
        if (((Object) this != coverUrl) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 375);
            AdapterResolver.resolve(gson, String.class, coverUrl).write(out, coverUrl);
        }
        if (((Object) this != extraCover) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 107);
            AdapterResolver.resolve(gson, TargetedMangaExtraColor.class, extraCover).write(out,
                    extraCover);
        }
        if ((this != genres) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 239);
            AdapterResolver.resolveForType(gson, new GenreListType(), genres).write(out, genres);
        }
        if (((Object) this != extraThumbnail) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 366);
            AdapterResolver.resolve(gson, TargetedMangaExtraColor.class, extraThumbnail).write(out,
                    extraThumbnail);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeName(out, 588);
            AdapterResolver.resolve(gson, int.class, Integer.valueOf(totalChapters)).write(out,
                    Integer.valueOf(totalChapters));
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeName(out, 627);
            AdapterResolver.resolve(gson, boolean.class, Boolean.valueOf(isFavorite)).write(out,
                    Boolean.valueOf(isFavorite));
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldWriter.writeName(out, 102);
            AdapterResolver.resolve(gson, boolean.class, Boolean.valueOf(isCompleted)).write(out,
                    Boolean.valueOf(isCompleted));
        }
        out.endObject();
    }
}
