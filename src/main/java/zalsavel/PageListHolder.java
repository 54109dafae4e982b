/*
 * Wraps a list of AdMetadata in a one-key JSON object. Writing and reading both get the list
 * adapter through PageListTypeToken, so the element type is kept. Both skip the field while
 * GsonExpose.requireExpose returns true.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class PageListHolder {
  public List<AdMetadata> items;

  public PageListHolder(List<AdMetadata> items) {
    this.items = items;
  }

  public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldWriter) throws IOException {
    writer.beginObject();
    if ((this != items && !GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 81);
      PageListTypeToken type;
      Object value;
      type = new PageListTypeToken();
      value = items;
      AdapterResolver.adapterForToken(gson, type, value).write(writer, value);
    }writer.endObject();
  }

  public final void readJson(Gson gson, JsonReader reader, FieldIdReader fieldReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      int id;
      boolean shouldRead;
      id = fieldReader.readId(reader);
      // A JSON null sets items to null and is consumed.
      shouldRead = reader.peek() != JsonToken.NULL;
      if ((GsonExpose.requireExpose(gson))) {
        reader.skipValue();
      } else {
        switch (id) {
        case 122:
          if (shouldRead) {
            items = (List<AdMetadata>) gson.getAdapter(new PageListTypeToken()).read(reader);
          } else {
            items = null;
            reader.nextNull();
          }
          break;
        default:
          // Keys whose id does not match the list are skipped whole, so unknown keys do not break
          // parsing.
          reader.skipValue();
          break;
        }
      }
    }reader.endObject();
  }

  /**
   * The no-argument constructor leaves items null until readJson fills it.
   */
  public PageListHolder() {
  }
}
