/*
 * Gson adapter for SectionGroup values. null is written and read as JSON null. Any other value is
 * converted by SectionGroup's own write and read, which receive the stored Gson instance and field
 * indexes.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HomeCardAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;

    private FieldIdReader readIndex;

    private FieldNameWriter writeIndex;

    public HomeCardAdapter(final Gson gson, final FieldIdReader readIndex,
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
        // A value that is not a SectionGroup throws ClassCastException here.
        final SectionGroup realValue = (SectionGroup) value;
        realValue.write(gson, out, writeIndex);
    }

    @Override
    public final Object read(final JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.skipValue();
            return null;
        }
        // Each call creates a fresh instance and read fills it in place, so results share no
        // state.
        final SectionGroup value = new SectionGroup();
        value.read(gson, in, readIndex);
        return value;
    }

}
