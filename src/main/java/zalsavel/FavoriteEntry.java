/*
 * Holds one favorite manga (numeric id, oid, name and author) and serializes it by hand, with
 * numeric name ids in place of text keys. write sends each field's id through FieldNameWriter and
 * its value through an adapter from AdapterResolver.classAdapter, and read maps ids from
 * FieldIdReader back onto fields. Every field step first checks GsonExpose.requireExpose, so when
 * it returns true write emits an empty object and read discards every value.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;

import java.io.IOException;

public class FavoriteEntry {

    @JsonField(value = "author")
    public String author;

    @JsonField(value = "manga")
    public String mangaName;

    @JsonField(value = "mid")
    public int mangaId;

    @JsonField(value = "oid")
    public String mangaOid;

    /**
     * Copies the four values through the Favorite getters; a null favorite throws
     * NullPointerException.
     */
    public FavoriteEntry(Favorite favorite) {
        this.mangaId = favorite.getMangaId();
        this.mangaOid = favorite.getMangaOid();
        this.mangaName = favorite.getMangaName();
        this.author = favorite.getAuthor();
    }

    // Field names are written as indices into the shared name table.
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 649);
            Class<Integer> type = int.class;
            // mangaId is boxed to Integer to match the adapter chosen for int.class; an int cannot
            // be null, so unlike the string blocks below there is no field test.
            Integer value = this.mangaId;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        if (((Object) this != this.mangaOid) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 617);
            Class<String> type = String.class;
            String value = this.mangaOid;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        if (((Object) this != this.mangaName) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 295);
            Class<String> type = String.class;
            String value = this.mangaName;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        if (((Object) this != this.author) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 336);
            Class<String> type = String.class;
            String value = this.author;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        writer.endObject();
    }

    /**
     * Keys may arrive in any order; each recognized id sets one field, and a repeated key
     * overwrites the earlier value.
     */
    public final void read(Gson gson, JsonReader reader, FieldIdReader nameIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = nameIndex.readIndex(reader);
            // Nullness is taken before the switch because every branch must consume a null token
            // itself with nextNull.
            boolean isNotNull = reader.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldIndex) {
                    case 646:
                        if (isNotNull) {
                            this.mangaId = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                        } else {
                            // An int cannot hold null, so mangaId keeps its current value, 0 on a
                            // fresh instance, while the null token is consumed.
                            reader.nextNull();
                        }
                        // continue moves to the next key and bypasses the skipValue below.
                        continue;
                    case 402:
                        if (isNotNull) {
                            this.mangaOid = gson.getAdapter(String.class).read(reader);
                        } else {
                            // String fields are cleared to null instead, so a JSON null replaces
                            // any earlier value.
                            this.mangaOid = null;
                            reader.nextNull();
                        }
                        continue;
                    case 345:
                        if (isNotNull) {
                            this.author = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.author = null;
                            reader.nextNull();
                        }
                        continue;
                    case 393:
                        if (isNotNull) {
                            this.mangaName = gson.getAdapter(String.class).read(reader);
                        } else {
                            this.mangaName = null;
                            reader.nextNull();
                        }
                        continue;
                        default:
                        break;
                }
            }
            // Reached for unknown ids and whenever requireExpose returns true; skipping the value
            // keeps the reader aligned on the next key.
            reader.skipValue();
        }
        reader.endObject();
    }
    public FavoriteEntry() {
    }
}
