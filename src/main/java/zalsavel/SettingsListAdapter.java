/*
 * Adapts AdPlacements to Gson's streaming API. write emits a JSON null for a null value and
 * otherwise delegates to the object's own write. read turns a JSON null into null and otherwise
 * creates an empty AdPlacements and lets it read itself. The Gson instance and translators from
 * the constructor are reused on every call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SettingsListAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public SettingsListAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((AdPlacements) value).write(this.gson, out, this.nameWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        AdPlacements result;
        if (in.peek() == JsonToken.NULL) {
            // The null token is consumed so the reader advances even though no object results.
            in.skipValue();
            result = null;
        } else {
            result = new AdPlacements();
            result.read(this.gson, in, this.nameReader);
        }
        return result;
    }
}
