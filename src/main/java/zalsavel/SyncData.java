/*
 * Aggregates favorites as FavoriteRecord, recents as RecentEntry, extras as PageSelection, plus
 * AppSettings and LibraryPreferences objects, and serializes them by hand with numeric name ids.
 * write emits each member under its id, taking list adapters from type tokens and object adapters
 * from the class; read dispatches on ids from FieldIdReader to Gson adapters. Nested values reach
 * Gson, so the model adapters beside this class take part only as far as the Gson instance uses
 * them. Each step is gated by GsonExpose.requireExpose.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class SyncData {

    @JsonField(value = "favorites")
    public List<FavoriteRecord> favorites;

    @JsonField(value = "recents")
    public List<RecentEntry> recents;

    @JsonField(value = "settings_android")
    public AppSettings androidSettings;

    @JsonField(value = "settings_common")
    public LibraryPreferences commonSettings;

    /**
     * Unlike the other members this list carries no JsonField annotation, yet write and read still
     * handle it under their own numeric ids.
     */
    public List<PageSelection> extras;

    // Field names are written as indices into the shared name table.
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if ((this != this.recents) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 93);
            // Lists go through a type token so the element type reaches
            // AdapterResolver.listAdapter along with List.
            RecentEntryListToken recentsToken = new RecentEntryListToken();
            List<RecentEntry> recentList = this.recents;
            AdapterResolver.listAdapter(gson, recentsToken, recentList).write(writer, recentList);
        }
        if ((this != this.favorites) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 6);
            FavoriteItemListToken favoritesToken = new FavoriteItemListToken();
            List<FavoriteRecord> favoriteList = this.favorites;
            AdapterResolver.listAdapter(gson, favoritesToken, favoriteList).write(writer, favoriteList);
        }
        if ((this != this.extras) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 447);
            PageSelectionListToken extrasToken = new PageSelectionListToken();
            List<PageSelection> extraList = this.extras;
            AdapterResolver.listAdapter(gson, extrasToken, extraList).write(writer, extraList);
        }
        // Settings objects are resolved by their Class, which is enough because these types are
        // not generic.
        if (((Object) this != this.commonSettings) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 498);
            Class<LibraryPreferences> type = LibraryPreferences.class;
            LibraryPreferences settings = this.commonSettings;
            AdapterResolver.classAdapter(gson, type, settings).write(writer, settings);
        }
        if (((Object) this != this.androidSettings) && (!GsonExpose.requireExpose(gson))) {
            nameWriter.writeName(writer, 62);
            Class<AppSettings> type = AppSettings.class;
            AppSettings settings = this.androidSettings;
            AdapterResolver.classAdapter(gson, type, settings).write(writer, settings);
        }
        writer.endObject();
    }

    /**
     * Keys may arrive in any order; each recognized id replaces one member, and unknown ids fall
     * through to skipValue.
     */
    public final void read(Gson gson, JsonReader reader, FieldIdReader nameIndex) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = nameIndex.readIndex(reader);
            // Nullness is taken before the switch so each branch either decodes the value or
            // consumes the null token with nextNull.
            boolean isNotNull = reader.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldIndex) {
                    case 51:
                        if (isNotNull) {
                            commonSettings = (LibraryPreferences) gson.getAdapter(LibraryPreferences.class).read(reader);
                        } else {
                            // A JSON null clears the member rather than keeping a value from an
                            // earlier duplicate key; every case below does the same.
                            commonSettings = null;
                            reader.nextNull();
                        }
                        continue;
                    case 296:
                        if (isNotNull) {
                            extras = (List) gson.getAdapter(new PageSelectionListToken()).read(reader);
                        } else {
                            extras = null;
                            reader.nextNull();
                        }
                        continue;
                    case 305:
                        if (isNotNull) {
                            favorites = (List) gson.getAdapter(new FavoriteItemListToken()).read(reader);
                        } else {
                            favorites = null;
                            reader.nextNull();
                        }
                        continue;
                    case 452:
                        if (isNotNull) {
                            androidSettings = (AppSettings) gson.getAdapter(AppSettings.class).read(reader);
                        } else {
                            androidSettings = null;
                            reader.nextNull();
                        }
                        continue;
                    case 623:
                        if (isNotNull) {
                            recents = (List) gson.getAdapter(new RecentEntryListToken()).read(reader);
                        } else {
                            recents = null;
                            reader.nextNull();
                        }
                        // continue moves to the next key and bypasses the skipValue below.
                        continue;
                        default:
                        break;
                }
            }
            // Reached for unknown ids and whenever requireExpose returns true; skipping keeps the
            // reader aligned even when the value is a nested object or array.
            reader.skipValue();
        }
        reader.endObject();
    }
}
