/*
 * Carries a named component with a free-form JSON payload and an optional preview URL. The payload
 * is kept as a raw JsonElement so its shape can vary by component; getDataList and setData convert
 * it to and from typed lists, while write and read move all three fields to and from a JSON object
 * through id-based key mapping.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

public class ComponentData {

  @SerializedField(name = "component")
  public String component;

  @SerializedField(name = "data")
  private JsonElement data;

  @SerializedField(name = "preview_json_url")
  private String previewJsonUrl;

  /**
   * Returns null, not an empty list, when data is absent or a JsonNull. Otherwise it returns
   * a fixed-size list backed by the parsed array.
   */
  public final <T> List<T> getDataList(Class<T[]> clazz) {
    if (data == null || data instanceof JsonNull) {
      return null;
    }
    // A fresh default Gson is built here, so adapters registered on any other Gson instance do not
    // apply to the elements.
    Gson gson = new Gson();
    return Arrays.asList(gson.fromJson(data, clazz));
  }

  /**
   * Goes through a JSON string and parses it back into a tree. A null list becomes the text null
   * and thus a JsonNull, which getDataList then reports as null; a list of two strings becomes a
   * two-element JsonArray.
   */
  public final <T> void setData(List<T> data) {
    Gson gson = new Gson();
    JsonParser parser = new JsonParser();
    String json = gson.toJson(data);
    this.data = parser.parse(new StringReader(json));
  }

  public final void write(
      final Gson gson,
      JsonWriter out,
      FieldNameWriter nameWriter) throws IOException {
    out.beginObject();
    if (component != null) {
      nameWriter.writeId(out, 385);
      String o = component;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    if (previewJsonUrl != null) {
      nameWriter.writeId(out, 203);
      String o = previewJsonUrl;
      AdapterResolver.resolve(gson, String.class, o).write(out, o);
    }
    if ((Object) this != data) {
      nameWriter.writeId(out, 354);
      JsonElement o = data;
      TypeAdapter tta = AdapterResolver.resolve(gson, JsonElement.class, o);
      tta.write(out, o);
    }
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
      // No GsonExpose check here, so every known key is stored regardless of that setting.
      switch (f) {
        case 153: {
          if (isNotNull) {
            TypeAdapter typeAdapter = gson.getAdapter(JsonElement.class);
            JsonElement fieldValue = (JsonElement) typeAdapter.read(in);
            data = fieldValue;
          } else {
            data = null;
            in.nextNull();
          }
          break;
        }
        case 378: {
          if (isNotNull) {
            TypeAdapter typeAdapter = gson.getAdapter(String.class);
            String fieldValue = (String) typeAdapter.read(in);
            component = fieldValue;
          } else {
            component = null;
            in.nextNull();
          }
          break;
        }
        case 521: {
          if (isNotNull) {
            TypeAdapter typeAdapter = gson.getAdapter(String.class);
            String fieldValue = (String) typeAdapter.read(in);
            previewJsonUrl = fieldValue;
          } else {
            previewJsonUrl = null;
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
