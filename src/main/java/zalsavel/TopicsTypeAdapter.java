/*
 * Gives Gson an adapter for TopicsPayload: a null object is written as JSON null and a null token
 * is read back as null, while any other value goes through TopicsPayload's own write and read with
 * the stored Gson and key mappers.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TopicsTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {

  private Gson gson;

  private FieldNameWriter tagWriter;
  private FieldIdReader tagReader;

  public TopicsTypeAdapter(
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
    ((TopicsPayload) object).write(gson, out, tagWriter);
  }

  @Override
  public final Object read(JsonReader in)
      throws IOException {
    TopicsPayload instance;
    if (in.peek() == JsonToken.NULL) {
      in.skipValue();
      instance = null;
    } else {
      // Reading into a new instance means an input without the topics key leaves the list null,
      // not empty.
      instance = new TopicsPayload();
      instance.read(gson, in, tagReader);
    }
    return instance;
  }
}
