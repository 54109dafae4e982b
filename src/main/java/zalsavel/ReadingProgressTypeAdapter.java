/*
 * JSON adapter for ReadingProgress that delegates the object body to writeTo and readFrom,
 * supplying the stored Gson instance and the name writer or reader. Null maps to JSON null on
 * writing, and a JSON null token reads back as null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ReadingProgressTypeAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public ReadingProgressTypeAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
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
        ((ReadingProgress) obj).writeTo(this.gson, writer, this.nameWriter);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        ReadingProgress readingProgress;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            readingProgress = null;
        } else {
            // The no-argument constructor leaves zeros and null, which readFrom then overwrites
            // only for keys that are present.
            readingProgress = new ReadingProgress();
            readingProgress.readFrom(this.gson, reader, this.nameReader);
        }
        return readingProgress;
    }
}
