/*
 * Groups a favorites list of FavoriteEntry and a recents list of ReadingProgress and serializes
 * both by hand. write resolves a list adapter from each type token and writes the list under a
 * numeric name id; read matches ids returned by FieldIdReader, builds each list through Gson's
 * adapter for its token, and skips anything else. Each field step is gated by
 * GsonExpose.requireExpose, so a true result yields an empty object on write and discarded values
 * on read.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class MangaSyncData {

    @JsonField(value = "favorites")
    public List<FavoriteEntry> favorites;

    @JsonField(value = "recents")
    public List<ReadingProgress> recents;

    // Field names are written as indices into the shared name table.
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((this != this.recents) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 93);
            // A type token is built on each call so AdapterResolver.listAdapter receives the full
            // generic list type, element type included.
            RecentItemListToken recents= new RecentItemListToken();
            List<ReadingProgress> progressList = this.recents;
            AdapterResolver.listAdapter(gson, recents, progressList).write(writer, progressList);
        }
        if ((this != this.favorites) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 6);
            FavoriteEntryListToken favorites = new FavoriteEntryListToken();
            List<FavoriteEntry> favEntries = this.favorites;
            AdapterResolver.listAdapter(gson, favorites, favEntries).write(writer, favEntries);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader nameIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = nameIndex.readIndex(reader);
            // Nullness is taken before the switch so each branch can either decode a list or
            // consume the null token with nextNull.
            boolean isNotNull = reader.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldIndex) {
                    case 623:
                        if (isNotNull) {
                            this.recents = gson.getAdapter(new RecentItemListToken()).read(reader);
                        } else {
                            // A JSON null clears the list field rather than leaving an earlier
                            // value from a repeated key.
                            this.recents = null;
                            reader.nextNull();
                        }
                        continue;
                    case 305:
                        if (isNotNull) {
                            this.favorites = gson.getAdapter(new FavoriteEntryListToken()).read(reader);
                        } else {
                            this.favorites = null;
                            reader.nextNull();
                        }
                        continue;
                        default:
                        break;
                }
            }
            // Reached for unmatched ids and whenever requireExpose returns true, discarding the
            // value so the next key lines up.
            reader.skipValue();
        }
        reader.endObject();
    }
}
