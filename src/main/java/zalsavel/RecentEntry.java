/*
 * Records one reading position (manga id, source id, chapter id, current page and read time) and
 * converts it to and from JSON by hand, with numeric name ids in place of text keys. The
 * RecentManga constructor copies these five values, and the no-argument constructor leaves them at
 * 0 for read to fill. write emits each value through an adapter from AdapterResolver.classAdapter
 * whenever GsonExpose.requireExpose returns false, and read decodes each recognized id through
 * Gson's Integer or Double adapter and discards the rest.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;

import java.io.IOException;

public class RecentEntry {

    @JsonField(value = "mid")
    public int mangaId;

    @JsonField(value = "msid")
    public int sourceId;

    @JsonField(value = "cid")
    public int chapterId;

    @JsonField(value = "page")
    public int currentPage;

    @JsonField(value = "time")
    public double readTime;

    public RecentEntry(RecentManga manga) {
        // Each getter result is stored with no range check, so negative ids or pages pass through
        // unchanged; a null manga throws NullPointerException.
        this.mangaId = manga.getMangaId();
        this.sourceId = manga.getSourceId();
        this.chapterId = manga.getChapId();
        this.currentPage = manga.getCurrentPage();
        this.readTime = manga.getReadTime();
    }

    // Field names are written as indices into the shared name table.
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // All five fields are primitives, so no block tests for null, and with requireExpose false
        // every call writes all five.
        writer.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 649);
            Class<Integer> type = int.class;
            // The int is boxed to Integer to match the adapter chosen for int.class; the other
            // blocks box the same way.
            Integer value = this.mangaId;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 454);
            Class<Integer> type = int.class;
            Integer value = this.sourceId;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 544);
            Class<Integer> type = int.class;
            Integer value = this.chapterId;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 75);
            Class<Integer> type = int.class;
            Integer value = this.currentPage;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 426);
            // readTime uses the double adapter, so fractional times such as 1.5 are written as
            // they are.
            Class<Double> type = double.class;
            Double value = this.readTime;
            AdapterResolver.classAdapter(gson, type, value).write(writer, value);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader nameIndex) throws IOException {
        // Keys may arrive in any order; each recognized id sets one field, and a later duplicate
        // key overwrites the earlier one.
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = nameIndex.readIndex(reader);
            // Nullness is taken before the switch because each branch must consume a null token
            // itself.
            boolean isNotNull = reader.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldIndex) {
                    case 61:
                        if (isNotNull) {
                            this.chapterId = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                        } else {
                            // A primitive cannot hold null, so the field keeps its current value,
                            // 0 on a fresh instance, and only the token is consumed; the other
                            // four cases do the same.
                            reader.nextNull();
                        }
                        continue;
                    case 236:
                        if (isNotNull) {
                            // The value comes through the Double adapter and is unboxed, so a
                            // fractional time keeps its fraction.
                            this.readTime = ((Double) gson.getAdapter(Double.class).read(reader)).doubleValue();
                        } else {
                            reader.nextNull();
                        }
                        continue;
                    case 569:
                        if (isNotNull) {
                            this.sourceId = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                        } else {
                            reader.nextNull();
                        }
                        continue;
                    case 620:
                        if (isNotNull) {
                            this.currentPage = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                        } else {
                            reader.nextNull();
                        }
                        continue;
                    case 646:
                        if (isNotNull) {
                            this.mangaId = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                        } else {
                            reader.nextNull();
                        }
                        // continue moves to the next key and bypasses skipValue, which runs only
                        // for unknown ids or when requireExpose returns true.
                        continue;
                    default:
                        break;
                }
            }
            // Skipping the whole value keeps the reader positioned on the next name even when the
            // value is a nested object or array.
            reader.skipValue();
        }
        reader.endObject();
    }
    public RecentEntry() {
    }
}
