/*
 * Gson type adapter for Wallpaper.Metadata. A null value is written and read as JSON null.
 * Otherwise the field-level work goes to the object's own writeMetadataJson and readMetadataJson.
 * The adapter passes in its Gson, together with the FieldNameWriter for output or the
 * FieldIdReader for input.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.io.IOException;

public final class MetadataTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader typeFilter;
    private FieldNameWriter fieldFilter;

    public MetadataTypeAdapter(Gson gson, FieldIdReader p, FieldNameWriter s) {
        this.gson = gson;
        this.typeFilter = p;
        this.fieldFilter = s;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((Wallpaper.Metadata) value).writeMetadataJson(this.gson, out, this.fieldFilter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token has to be consumed so the reader moves past it. Any other token
            // starts a fresh Metadata that readMetadataJson fills.
            in.skipValue();
            return null;
        }
        Wallpaper.Metadata object = new Wallpaper.Metadata();
        ((Wallpaper.Metadata) object).readMetadataJson(this.gson, in, this.typeFilter);
        return object;
    }
}
