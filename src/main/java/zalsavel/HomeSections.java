/*
 * Holds seven DisplayToggleSettings sections, one per JSON key, and streams them as one JSON
 * object. write emits each section under its own numeric field id through the adapter that
 * AdapterResolver picks. read walks the object's fields, maps each id from FieldIdReader to one
 * section and skips unmatched ids. Both directions check GsonExpose.requireExpose for each field,
 * so when it returns true, write emits an empty object and read stores nothing.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class HomeSections {
    @JsonKey(value = "downloads") private DisplayToggleSettings downloads;
    @JsonKey(value = "you_might_like") public DisplayToggleSettings youMightLike;
    @JsonKey(value = "recent") public DisplayToggleSettings recent;
    @JsonKey(value = "favorites") public DisplayToggleSettings favorites;
    @JsonKey(value = "discover_all") public DisplayToggleSettings discoverAll;
    @JsonKey(value = "discover_latest") public DisplayToggleSettings discoverLatest;
    @JsonKey(value = "manga_listing") public DisplayToggleSettings mangaListing;
    /**
     * The sections are emitted in the order discoverAll, discoverLatest, recent, favorites,
     * downloads, youMightLike, mangaListing. A null section still passes the identity check, so
     * its id is written and the null goes to the adapter.
     */
    public final void write(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
        out.beginObject();
        if ((Object) this != discoverAll && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 120);
            AdapterResolver.adapterFor(gson, DisplayToggleSettings.class, discoverAll).write(out, discoverAll);
        }
        if ((Object) this != discoverLatest && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 403);
            AdapterResolver.adapterFor(gson, DisplayToggleSettings.class, discoverLatest).write(out, discoverLatest);
        }
        if ((Object) this != recent && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 276);
            AdapterResolver.adapterFor(gson, DisplayToggleSettings.class, recent).write(out, recent);
        }
        if ((Object) this != favorites && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 6);
            AdapterResolver.adapterFor(gson, DisplayToggleSettings.class, favorites).write(out, favorites);
        }
        if ((Object) this != downloads && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 292);
            AdapterResolver.adapterFor(gson, DisplayToggleSettings.class, downloads).write(out, downloads);
        }
        if ((Object) this != youMightLike && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 618);
            AdapterResolver.adapterFor(gson, DisplayToggleSettings.class, youMightLike).write(out, youMightLike);
        }
        if ((Object) this != mangaListing && !GsonExpose.requireExpose(gson)) {
            fieldWriter.writeFieldId(out, 189);
            AdapterResolver.adapterFor(gson, DisplayToggleSettings.class, mangaListing).write(out, mangaListing);
        }
        out.endObject();
    }

    /**
     * Fields may arrive in any order. A repeated id overwrites the section with the later value,
     * and a section whose id is absent keeps its current value.
     */
    public final void read(Gson gson, JsonReader in, FieldIdReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldReader.readFieldId(in);
            // The token is peeked before the switch so an explicit JSON null clears the section
            // instead of going through the adapter.
            boolean isNotNull = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                // The ids read here are not all the ones write emits: mangaListing is 189 in both
                // directions, but recent is written as 276 and read as 155.
                switch (fieldId) {
                    case 155:
                        if (isNotNull) recent = (DisplayToggleSettings) gson.getAdapter(DisplayToggleSettings.class).read(in);
                        else { recent = null; in.nextNull(); }
                        // continue bypasses the trailing skipValue, which runs only for an
                        // unmatched id or when requireExpose is true.
                        continue;
                    case 189:
                        if (isNotNull) mangaListing = (DisplayToggleSettings) gson.getAdapter(DisplayToggleSettings.class).read(in);
                        else { mangaListing = null; in.nextNull(); }
                        continue;
                    case 305:
                        if (isNotNull) favorites = (DisplayToggleSettings) gson.getAdapter(DisplayToggleSettings.class).read(in);
                        else { favorites = null; in.nextNull(); }
                        continue;
                    case 354:
                        if (isNotNull) downloads = (DisplayToggleSettings) gson.getAdapter(DisplayToggleSettings.class).read(in);
                        else { downloads = null; in.nextNull(); }
                        continue;
                    case 173:
                        if (isNotNull) discoverAll = (DisplayToggleSettings) gson.getAdapter(DisplayToggleSettings.class).read(in);
                        else { discoverAll = null; in.nextNull(); }
                        continue;
                    case 396:
                        if (isNotNull) youMightLike = (DisplayToggleSettings) gson.getAdapter(DisplayToggleSettings.class).read(in);
                        else { youMightLike = null; in.nextNull(); }
                        continue;
                    case 660:
                        if (isNotNull) discoverLatest = (DisplayToggleSettings) gson.getAdapter(DisplayToggleSettings.class).read(in);
                        else { discoverLatest = null; in.nextNull(); }
                        continue;
                }
            }
            // Consumes the whole value of an unmatched field, nested objects included, so the loop
            // is positioned at the next name.
            in.skipValue();
        }
        in.endObject();
    }

}
