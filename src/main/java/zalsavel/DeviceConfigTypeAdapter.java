/*
 * Adapts AdNetworkSettings objects for Gson. The body work is delegated to their toJson and
 * fromJson methods, together with the Gson instance and the id mapper stored at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DeviceConfigTypeAdapter extends JsonTypeAdapter
  implements GeneratedAdapter
{
  private Gson gson;
  private FieldIdReader fieldIndexer;
  private FieldNameWriter fieldNameWriter;

  public DeviceConfigTypeAdapter(Gson gson, FieldIdReader fieldIndexer, FieldNameWriter fieldNameWriter)
  {
    this.gson = gson;
    this.fieldIndexer = fieldIndexer;
    this.fieldNameWriter = fieldNameWriter;
  }

  @Override
  public final void write(JsonWriter writer, Object value)
    throws IOException
  {
    // A null object becomes a JSON null literal, so the surrounding structure stays valid.
    if (value == null)
    {
      writer.nullValue();
      return;
    }

    AdNetworkSettings settings = (AdNetworkSettings)value;
    Gson gson = this.gson;
    FieldNameWriter nameWriter = this.fieldNameWriter;
    settings.toJson(gson, writer, nameWriter);
  }

  @Override
  public final Object read(JsonReader reader) throws IOException
  {
    // A JSON null yields null without building an AdNetworkSettings; any other value is handed to
    // a fresh instance's fromJson.
    if (reader.peek() == JsonToken.NULL)
    {
      reader.skipValue();
      return null;
    }
    AdNetworkSettings settings = new AdNetworkSettings();
    settings.fromJson(this.gson, reader, this.fieldIndexer);
    return settings;
  }
}
