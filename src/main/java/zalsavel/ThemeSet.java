/*
 * Holds three theme names, a default one plus white and black variants, and serializes them as a
 * JSON object of three string keys. Key names come from numeric ids through FieldNameWriter and
 * FieldIdReader. Both directions skip the fields while GsonExpose.requireExpose is true.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ThemeSet {
  @JsonKey("default")
  public String defaultTheme;
  /**
   * The white and black names are private with no accessor here, so within this code only readJson
   * sets them.
   */
  @JsonKey("white_theme")
  private String whiteTheme;
  @JsonKey("black_theme")
  private String blackTheme;


  public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldWriter) throws IOException {
    writer.beginObject();
    // Each key is written even when its string is null; what a null becomes in the output is left
    // to the resolved adapter.
    if (((Object) this != defaultTheme && !GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 95);
      Class type;
      Object value;
      type = String.class;
      value = defaultTheme;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if (((Object) this != whiteTheme && !GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 457);
      Class type;
      Object value;
      type = String.class;
      value = whiteTheme;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }if (((Object) this != blackTheme && !GsonExpose.requireExpose(gson))) {
        fieldWriter.writeId(writer, 4);
      Class type;
      Object value;
      type = String.class;
      value = blackTheme;
      AdapterResolver.adapterFor(gson, type, value).write(writer, value);
    }writer.endObject();
  }

  public final void readJson(Gson gson, JsonReader reader, FieldIdReader fieldReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      int id;
      boolean shouldRead;
      id = fieldReader.readId(reader);
      // Unlike RetryConfig, a JSON null here clears the field to null before the token is
      // consumed.
      shouldRead = reader.peek() != JsonToken.NULL;
      if ((GsonExpose.requireExpose(gson))) {
        reader.skipValue();
      } else {
        switch (id) {
        case 371:
          if (shouldRead) {
            defaultTheme = gson.getAdapter(String.class).read(reader);
          } else {
            defaultTheme = null;
            reader.nextNull();
          }
          break;
        case 48:
          if (shouldRead) {
            blackTheme = gson.getAdapter(String.class).read(reader);
          } else {
            blackTheme = null;
            reader.nextNull();
          }
          break;
        case 39:
          if (shouldRead) {
            whiteTheme = gson.getAdapter(String.class).read(reader);
          } else {
            whiteTheme = null;
            reader.nextNull();
          }
          break;
        default:
          // Unknown ids are skipped so that extra keys do not stop parsing.
          reader.skipValue();
          break;
        }
      }
    }reader.endObject();
  }
}
