/*
 * Connects Duration to Gson: write and read handle JSON null themselves and pass everything else
 * to Duration's own methods together with the stored Gson and key mappers.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DurationTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {

  private Gson gson;

  private FieldNameWriter tagWriter;
  private FieldIdReader tagReader;

  public DurationTypeAdapter(
      Gson gson,
      FieldIdReader idReader,
      FieldNameWriter nameWriter) {
    this.gson = gson;
    tagReader = idReader;
    tagWriter = nameWriter;
  }

  @Override
  public final void write(JsonWriter out, Object object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }
    ((Duration) object).write(gson, out, tagWriter);
  }

  @Override
  public final Object read(JsonReader in)
      throws IOException {
    Duration instance;
    if (in.peek() == JsonToken.NULL) {
      // skipValue consumes the null token so the caller's reader moves past it.
      in.skipValue();
      instance = null;
    } else {
      // A new instance per call means an input without the duration key yields 0.
      instance = new Duration();
      instance.read(gson, in, tagReader);
    }
    return instance;
  }
}
