/*
 * JSON adapter for Extra that delegates to Extra's writeJson and readJson, supplying the stored
 * Gson instance and the field-name writer or reader. A null Extra is written as JSON null, and a
 * JSON null reads back as null rather than as an empty object.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;

import java.io.IOException;

public final class ExtraTypeAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public ExtraTypeAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        ((Extra) obj).writeJson(this.gson, writer, this.nameWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Extra extra;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            extra = null;
        } else {
            // A fresh instance is created for each non-null value, so fields missing from the
            // input keep Extra's defaults.
            extra = new Extra();
            extra.readJson(this.gson, reader, this.nameReader);
        }
        return extra;
    }
}
