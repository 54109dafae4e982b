/*
 * Wraps a single long duration and writes or reads it as a one-key JSON object through numeric key
 * ids.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class Duration {

  @SerializedField(name = "duration")
  public long duration;

  public final void write(
      final Gson gson,
      JsonWriter out,
      FieldNameWriter nameWriter) throws IOException {
    out.beginObject();
    // Being a primitive, duration is always written, so a default instance emits 0 instead of
    // omitting the key; it is boxed for the adapter lookup.
    nameWriter.writeId(out, 578);
    Long o = duration;
    AdapterResolver.resolve(gson, long.class, o).write(out, o);
    out.endObject();
  }

  public final void read(
      final Gson gson,
      JsonReader in,
      FieldIdReader idReader) throws IOException {
    in.beginObject();
    while (in.hasNext()) {
      int f = idReader.readId(in);
      final boolean isNotNull = in.peek() != JsonToken.NULL;
      switch (f) {
        case 382: {
          if (isNotNull) {
            TypeAdapter typeAdapter = gson.getAdapter(Long.class);
            Long fieldValue = (Long) typeAdapter.read(in);
            duration = fieldValue;
          } else {
            // A JSON null is consumed but leaves duration at its previous value, since a long
            // cannot hold null.
            in.nextNull();
          }
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
  }
}
