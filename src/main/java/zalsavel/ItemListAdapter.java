/*
 * Gson adapter for ComponentData. JSON null maps to Java null in both directions, and other values
 * are handed to ComponentData's own write and read along with the Gson instance and the field
 * indexes given to the constructor.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ItemListAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;

    private FieldIdReader readIndex;

    private FieldNameWriter writeIndex;

    public ItemListAdapter(final Gson gson, final FieldIdReader readIndex,
                           final FieldNameWriter writeIndex) {
        this.gson = gson;
        this.readIndex = readIndex;
        this.writeIndex = writeIndex;
    }

    @Override
    public final void write(final JsonWriter out, final Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Passing a value of any other class throws ClassCastException.
        final zalsavel.ComponentData realValue = (zalsavel.ComponentData) value;
        realValue.write(gson, out, writeIndex);
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            // skipValue consumes the null, so the reader ends up after this value, just as it
            // would after a parsed object.
            in.skipValue();
            return null;
        }
        final zalsavel.ComponentData value = new zalsavel.ComponentData();
        value.read(gson, in, readIndex);
        return value;
    }

}
