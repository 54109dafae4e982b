/*
 * Gson adapter for GiftSettingsHolder that delegates writing to writeTo and reading to readFrom on
 * a new holder. It uses the Gson instance, id reader and name writer kept from the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GiftSettingsHolderAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public GiftSettingsHolderAdapter(Gson gson, FieldIdReader p, FieldNameWriter s) {
        this.gson = gson;
        fieldNameReader = p;
        fieldNameWriter = s;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
        } else {
            ((GiftSettingsHolder) o).writeTo(gson, writer, fieldNameWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        GiftSettingsHolder holder;
        // A JSON null token is skipped and yields null, so a null holder stays distinct from an
        // empty one.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            holder = null;
        } else {
            holder = new GiftSettingsHolder();
            holder.readFrom(gson, reader, fieldNameReader);
        }
        return holder;
    }
}
