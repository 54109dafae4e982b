/*
 * Adapts PageListHolder to Gson's streaming API. write emits a JSON null for a null value and
 * otherwise delegates to the holder's own writeJson. read turns a JSON null into null and
 * otherwise creates an empty PageListHolder and lets it populate itself. The Gson instance and id
 * translators given at construction are passed along unchanged.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DisplayOptionsAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public DisplayOptionsAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((PageListHolder) value).writeJson(this.gson, out, this.nameWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        PageListHolder result;
        if (in.peek() == JsonToken.NULL) {
            // The null is consumed here, so the reader moves past it even though no object is
            // built.
            in.skipValue();
            result = null;
        } else {
            result = new PageListHolder();
            result.readJson(this.gson, in, this.nameReader);
        }
        return result;
    }
}
