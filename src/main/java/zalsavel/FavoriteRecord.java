/*
 * Serialisable copy of a Favorite: the source id, manga id, name and author. writeJson emits these
 * fields under numeric ids from a FieldNameWriter. readJson maps ids from a FieldIdReader back
 * onto the fields and skips any other key. Both are gated by GsonExpose.requireExpose: when it is
 * true, nothing is written and every incoming value is skipped. The no-argument constructor leaves
 * the fields at their defaults for readJson to fill.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;

import java.io.IOException;

public class FavoriteRecord {

    @JsonKey(value = "msid")
    public int sourceId;

    @JsonKey(value = "mid")
    public int mangaId;

    @JsonKey(value = "manga")
    public String mangaName;

    @JsonKey(value = "author")
    public String author;

    /**
     * Copies the four values once, so later changes to the Favorite are not reflected here.
     */
    public FavoriteRecord(Favorite fav) {
        mangaId = fav.getMangaId();
        sourceId = fav.getSourceId();
        mangaName = fav.getMangaName();
        author = fav.getAuthor();
    }

    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // Each field checks requireExpose again, though the outcome is the same for one Gson
        // instance.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 649);
            Integer __value = this.mangaId;
            // The int is boxed so it can pass through the same adapter write call as the string
            // fields.
            AdapterResolver.forClass(gson, Integer.TYPE, __value).write(out, __value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 454);
            Integer __value2 = this.sourceId;
            AdapterResolver.forClass(gson, Integer.TYPE, __value2).write(out, __value2);
        }
        if ((Object) this != this.mangaName && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 295);
            AdapterResolver.forClass(gson, String.class, this.mangaName).write(out, this.mangaName);
        }
        if ((Object) this != this.author && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 336);
            AdapterResolver.forClass(gson, String.class, this.author).write(out, this.author);
        }
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int identifier = fieldIdReader.readId(in);
            // The peek must happen before any read, since consuming the value would move the
            // reader past the token being tested.
            boolean isNotNull = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (identifier) {
                    case 345:
                        if (isNotNull) {
                            // A null string clears the field, while a null for the int fields
                            // below leaves the previous value in place.
                            this.author = (String) gson.getAdapter(String.class).read(in);
                            continue;
                        }
                        this.author = null;
                        in.nextNull();
                        continue;
                    case 393:
                        if (isNotNull) {
                            this.mangaName = (String) gson.getAdapter(String.class).read(in);
                            continue;
                        }
                        this.mangaName = null;
                        in.nextNull();
                        continue;
                    case 569:
                        if (isNotNull) {
                            this.sourceId = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                            continue;
                        }
                        // An int field cannot hold null, so the null is consumed and sourceId is
                        // kept as it was.
                        in.nextNull();
                        continue;
                    case 646:
                        if (isNotNull) {
                            this.mangaId = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                            continue;
                        }
                        in.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            // Reached for unmatched ids, and for every id when requireExpose is true; skipValue
            // consumes the whole value, including nested objects.
            in.skipValue();
        }
        in.endObject();
    }

    public FavoriteRecord() {
    }
}
