/*
 * Gson adapter for Section that maps JSON null to Java null in both directions. Otherwise it calls
 * Section's write and read with the Gson instance and the field indexes given at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SectionJsonAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;

    private FieldIdReader readIndex;

    private FieldNameWriter writeIndex;

    public SectionJsonAdapter(final Gson gson, final FieldIdReader readIndex,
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
        // A value of any other class fails this cast with ClassCastException.
        final zalsavel.Section realValue = (zalsavel.Section) value;
        realValue.write(gson, out, writeIndex);
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            // Consuming the null literal leaves the reader after it, so the enclosing parser
            // continues from the right place.
            in.skipValue();
            return null;
        }
        final zalsavel.Section value = new zalsavel.Section();
        value.read(gson, in, readIndex);
        return value;
    }

}
