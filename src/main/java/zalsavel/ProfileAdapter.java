/*
 * Gson adapter for NativePageDisplay that hands the field work to the model's own write and read
 * methods, using the Gson and field-name helpers fixed at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProfileAdapter extends JsonTypeAdapter implements ModelAdapter {
  private Gson gson;
  private FieldIdReader fieldReader;
  private FieldNameWriter fieldWriter;

  public ProfileAdapter(final Gson gson, final FieldIdReader fieldReader, final FieldNameWriter fieldWriter) {
    this.gson = gson;
    this.fieldReader = fieldReader;
    this.fieldWriter = fieldWriter;
  }

  /**
   * A null value becomes JSON null; any other value must be a NativePageDisplay, or the cast
   * throws ClassCastException.
   */
  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    ((NativePageDisplay) value).write(gson, writer, fieldWriter);
  }

  /**
   * A NULL token is consumed and yields null; otherwise a new instance is created and fills itself
   * from the stream.
   */
  @Override
  public final Object read(JsonReader reader) throws IOException {
    NativePageDisplay v;
    if (reader.peek() == JsonToken.NULL) {
      reader.skipValue();
      v = null;
    } else {
      v = new NativePageDisplay();
      v.read(gson, reader, fieldReader);
    }
    return v;
  }
}
