/*
 * JSON adapter for MangaSyncData that hands the object body to MangaSyncData's own write and read
 * methods. It passes along the Gson instance and the field-name writer and reader it was built
 * with. A JSON null maps to a Java null in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ChapterRecordTypeAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public ChapterRecordTypeAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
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
        ((MangaSyncData) obj).write(this.gson, writer, this.nameWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        MangaSyncData mangaSyncData;
        if (reader.peek() == JsonToken.NULL) {
            // skipValue consumes the null token, so the reader has moved past it before null is
            // returned.
            reader.skipValue();
            mangaSyncData = null;
        } else {
            mangaSyncData = new MangaSyncData();
            mangaSyncData.read(this.gson, reader, this.nameReader);
        }
        return mangaSyncData;
    }
}
