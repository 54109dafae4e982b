/*
 * Connects PlacementSettings2 to Gson's streaming API through that class's read and write methods.
 * A JSON null reads back as Java null, and a null object is written as a JSON null. The Gson,
 * FieldIdReader and FieldNameWriter given at construction are kept and handed to each call.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ExtraConfigTypeAdapterB
  extends JsonTypeAdapter
  implements GeneratedAdapter
{
  private Gson gson;
  private FieldIdReader fieldNameReader;
  private FieldNameWriter fieldNameWriter;
  
  public ExtraConfigTypeAdapterB(Gson paramGson, FieldIdReader paramFieldIdReader, FieldNameWriter paramFieldNameWriter)
  {
    this.gson = paramGson;
    this.fieldNameReader = paramFieldIdReader;
    this.fieldNameWriter = paramFieldNameWriter;
  }
  
  @Override
  public final Object read(JsonReader paramJsonReader)
    throws IOException
  {
    // Because peek leaves the token in place, skipValue must consume the null before returning, or
    // the reader would stall on it.
    if (paramJsonReader.peek() == JsonToken.NULL)
    {
      paramJsonReader.skipValue();
      return null;
    }
    PlacementSettings2 localPlacementSettings2 = new PlacementSettings2();
    localPlacementSettings2.read(this.gson, paramJsonReader, this.fieldNameReader);
    return localPlacementSettings2;
  }
  
  @Override
  public final void write(JsonWriter paramJsonWriter, Object paramObject)
    throws IOException
  {
    if (paramObject == null)
    {
      paramJsonWriter.nullValue();
      return;
    }
    ((PlacementSettings2)paramObject).write(this.gson, paramJsonWriter, this.fieldNameWriter);
  }
}
