/*
 * Adapts RetryConfig to Gson's streaming API. write emits a JSON null for a null value and
 * otherwise lets the object serialize itself with the stored name writer. read turns a JSON null
 * into null and otherwise fills a fresh RetryConfig from the stream. The Gson instance and both id
 * translators come from the constructor and are reused on every call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AdsRetryAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public AdsRetryAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((RetryConfig) value).writeJson(this.gson, out, this.nameWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        RetryConfig result;
        if (in.peek() == JsonToken.NULL) {
            // Consuming the null token leaves the reader on the next element for the caller.
            in.skipValue();
            result = null;
        } else {
            result = new RetryConfig();
            result.readJson(this.gson, in, this.nameReader);
        }
        return result;
    }
}
