/*
 * Adapts EntryPointSettings for Gson. It holds the Gson instance, the FieldIdReader and the
 * FieldNameWriter and passes them to the object's own write and read.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EntryPointSettingsTypeAdapter extends JsonTypeAdapter
  implements GeneratedAdapter
{
  private Gson gson;
  private FieldIdReader fieldIndexer;
  private FieldNameWriter fieldNameWriter;

  public EntryPointSettingsTypeAdapter(Gson gson, FieldIdReader fieldIndexer, FieldNameWriter fieldNameWriter)
  {
    this.gson = gson;
    this.fieldIndexer = fieldIndexer;
    this.fieldNameWriter = fieldNameWriter;
  }

  @Override
  public final void write(JsonWriter writer, Object value)
    throws IOException
  {
    // A null object is written as a JSON null literal instead of an empty object.
    if (value == null)
    {
      writer.nullValue();
      return;
    }

    EntryPointSettings settings = (EntryPointSettings)value;
    Gson gson = this.gson;
    FieldNameWriter nameWriter = this.fieldNameWriter;
    settings.write(gson, writer, nameWriter);
  }

  @Override
  public final Object read(JsonReader reader) throws IOException
  {
    // A JSON null is skipped and returned as null. Otherwise a new instance reads the object, so
    // no state carries over between calls.
    if (reader.peek() == JsonToken.NULL)
    {
      reader.skipValue();
      return null;
    }
    EntryPointSettings settings = new EntryPointSettings();
    settings.read(this.gson, reader, this.fieldIndexer);
    return settings;
  }
}
