/*
 * Holds a list of topic strings and converts it to and from a single-key JSON object. Because
 * List<String> is generic, both directions fetch the adapter through a TopicListToken instead of a
 * Class, so Gson sees the element type.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class TopicsPayload {

  @SerializedField(name = "topics")
  public List<String> topics;

  public final void write(
      final Gson gson,
      JsonWriter out,
      FieldNameWriter nameWriter) throws IOException {
    out.beginObject();
    if (this != topics) {
      nameWriter.writeId(out, 13);
      TopicListToken tt = new TopicListToken();
      List<String> o = topics;
      TypeAdapter tta = AdapterResolver.resolveToken(gson, tt, o);
      tta.write(out, o);
    }
    out.endObject();
  }

  /**
   * The suppression covers the cast of the raw adapter's result to List<String>, which the
   * compiler cannot check.
   */
  @SuppressWarnings("unchecked")
  public final void read(
      final Gson gson,
      JsonReader in,
      FieldIdReader idReader) throws IOException {
    in.beginObject();
    while (in.hasNext()) {
      int f = idReader.readId(in);
      final boolean isNotNull = in.peek() != JsonToken.NULL;
      switch (f) {
        case 16: {
          if (isNotNull) {
            TypeAdapter typeAdapter = gson
                .getAdapter(new TopicListToken());
            List<String> fieldValue = (List<String>) typeAdapter.read(in);
            topics = fieldValue;
          } else {
            topics = null;
            // nextNull consumes the null so the next readId starts on a key.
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
