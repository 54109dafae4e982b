/*
 * Gson adapter that encodes PageRole as integer ids through the given FieldNameWriter and decodes
 * them through FieldIdReader.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PageRoleTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader reader;
    private FieldNameWriter writer;

    public PageRoleTypeAdapter(Gson gson, FieldIdReader reader, FieldNameWriter writer) {
        super();
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // CREDIT writes 245 and INTRO writes 213; any other non-null value writes -1.
            writer.writeValue(out, value == PageRole.CREDIT ? 245
                    : value == PageRole.INTRO ? 213
                    : -1);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // Reading uses its own ids, 314 for INTRO and 555 for CREDIT, not the ones write emits;
        // any other id returns null.
        switch (reader.readValueId(in)) {
            case 314:
                return PageRole.INTRO;
            case 555:
                return PageRole.CREDIT;
            default:
                return null;
        }
    }
}
