/*
 * A Gson adapter that passes SectionsResponse serialization to the object's own write and read
 * methods. It supplies the Gson instance along with the FieldNameWriter and FieldIdReader it was
 * built with.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SectionsResponseAdapter extends JsonTypeAdapter implements OptimizedAdapter {
    private Gson gson;
    private FieldIdReader idReader;
    private FieldNameWriter nameWriter;

    public SectionsResponseAdapter(Gson gson, FieldIdReader idReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.idReader = idReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // A null object is written as JSON null rather than as an empty object.
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            ((SectionsResponse) obj).write(this.gson, jsonWriter, this.nameWriter);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // A JSON null yields null and is consumed by skipValue, so the reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        // A fresh instance is filled in place, so any field absent from the JSON stays null.
        SectionsResponse sectionsResponse = new SectionsResponse();
        sectionsResponse.read(this.gson, in, this.idReader);
        return sectionsResponse;
    }
}
