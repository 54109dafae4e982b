/*
 * Records where the reader is in a manga: its ids, the current chapter and page, and the read
 * time. It serializes itself as a JSON object with streaming code. It is built from a RecentManga,
 * or built empty by the no-argument constructor and then filled by readFrom;
 * ReadingProgressTypeAdapter calls writeTo and readFrom. Keys are exchanged as numeric ids through
 * FieldNameWriter and FieldIdReader, and when GsonExpose.requireExpose(gson) is true every field
 * is suppressed in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.io.IOException;

public class ReadingProgress {
    @JsonKey(value = "mid")
    public int mangaId;
    @JsonKey(value = "oid")
    public String mangaOid;
    @JsonKey(value = "cid")
    public int chapterId;
    @JsonKey(value = "page")
    public int page;
    @JsonKey(value = "time")
    public long readTime;

    /**
     * Copies the five values at construction time, so later changes to the RecentManga do not show
     * here.
     */
    public ReadingProgress(RecentManga recentManga) {
        mangaId = recentManga.getMangaId();
        mangaOid = recentManga.getMangaOid();
        chapterId = recentManga.getChapId();
        page = recentManga.getCurrentPage();
        readTime = recentManga.getReadTime();
    }

    /**
     * Writes the fields in declaration order using write-side ids. The read switch matches a
     * different set of ids, so both must change together when a field is added.
     */
    public final void writeTo(Gson gson, JsonWriter out, FieldNameWriter nameKeeper) throws IOException {
        out.beginObject();

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 649);
            AdapterResolver.resolve(gson, Integer.TYPE, mangaId).write(out, mangaId);
        }

        // Always true, so the id is written even when it is null
        if ((Object) this != mangaOid && !GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 617);
            AdapterResolver.resolve(gson, String.class, mangaOid).write(out, mangaOid);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 544);
            AdapterResolver.resolve(gson, Integer.TYPE, chapterId).write(out, chapterId);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 75);
            AdapterResolver.resolve(gson, Integer.TYPE, page).write(out, page);
        }

        if (!GsonExpose.requireExpose(gson)) {
            nameKeeper.writeName(out, 426);
            // readTime is a long, so it goes through the Long adapter rather than the Integer one.
            AdapterResolver.resolve(gson, Long.TYPE, readTime).write(out, readTime);
        }

        out.endObject();
    }

    /**
     * Fills this instance from one JSON object; keys absent from the input keep the values already
     * set, which are zero or null after the no-argument constructor.
     */
    public final void readFrom(Gson gson, JsonReader in, FieldIdReader nameKeeper) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int key = nameKeeper.readNameId(in);
            boolean hasValue = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (key) {
                    case 61:
                        if (hasValue) {
                            chapterId = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                        } else {
                            // A JSON null is consumed and leaves the int field unchanged, since a
                            // primitive cannot hold null.
                            in.nextNull();
                        }
                        // continue bypasses skipValue so that no further input is consumed after
                        // the value just read.
                        continue;
                    case 236:
                        if (hasValue) {
                            readTime = ((Long) gson.getAdapter(Long.class).read(in)).longValue();
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 402:
                        if (hasValue) {
                            mangaOid = (String) gson.getAdapter(String.class).read(in);
                        } else {
                            // Unlike the numeric fields, the id string is explicitly cleared on
                            // null.
                            mangaOid = null;
                            in.nextNull();
                        }
                        continue;
                    case 620:
                        if (hasValue) {
                            page = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                        } else {
                            in.nextNull();
                        }
                        continue;
                    case 646:
                        if (hasValue) {
                            mangaId = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                        } else {
                            in.nextNull();
                        }
                        continue;
                    default:
                        break;
                }
            }
            // Discards values for unrecognized ids, for example 7, which has no case, and for all
            // members when requireExpose is true. This keeps the reader aligned on the next name.
            in.skipValue();
        }
        in.endObject();
    }

    /**
     * ReadingProgressTypeAdapter uses this to create an empty instance before readFrom fills it.
     */
    public ReadingProgress() {
    }
}
