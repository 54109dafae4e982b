/*
 * Serialisable page choice with a page index, a page count and a list of page ids, each written
 * and read under numeric ids. The list goes through PageIdListToken so Gson handles its elements
 * as Integer. Like the other records, every field is gated by GsonExpose.requireExpose. Unknown or
 * gated keys are skipped on read. A null list is written through the list adapter, and a null read
 * clears the list.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class PageSelection {

    public int pageIndex;

    public List<Integer> pageIds;

    public int pageCount;

    /**
     * pageCount is written before pageIndex, and the order of keys in the output follows these
     * blocks.
     */
    public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 649);
            Integer __value = this.pageCount;
            AdapterResolver.forClass(gson, Integer.TYPE, __value).write(out, __value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 454);
            Integer __value2 = this.pageIndex;
            AdapterResolver.forClass(gson, Integer.TYPE, __value2).write(out, __value2);
        }
        if (this != this.pageIds && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 506);
            List<Integer> __value3 = this.pageIds;
            // A new token is built per call; the adapter is looked up from the captured
            // List<Integer> type rather than the runtime class of the list.
            AdapterResolver.forType(gson, new PageIdListToken(), __value3).write(out, __value3);
        }
        out.endObject();
    }

    public final void readJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int identifier = fieldIdReader.readId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (identifier) {
                    case 255:
                        if (isNotNull) {
                            // Reads through the same token type used when writing, so the elements
                            // come back as Integer rather than Gson's default number type.
                            this.pageIds = (List) gson.getAdapter(new PageIdListToken()).read(in);
                            continue;
                        }
                        this.pageIds = null;
                        in.nextNull();
                        continue;
                    case 569:
                        if (isNotNull) {
                            this.pageIndex = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                            continue;
                        }
                        // A null for an int field is consumed and the old value is kept.
                        in.nextNull();
                        continue;
                    case 646:
                        if (isNotNull) {
                            this.pageCount = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                            continue;
                        }
                        in.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            // Skipping keeps the reader aligned when an id is unknown or requireExpose is true.
            in.skipValue();
        }
        in.endObject();
    }
}
