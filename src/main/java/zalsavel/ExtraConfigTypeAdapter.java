/*
 * Connects WheelAdConfigs to Gson's streaming API. read returns null for a JSON null and otherwise
 * returns a new WheelAdConfigs filled by readFrom. write emits a JSON null for a null object and
 * otherwise defers to writeTo. The stored Gson, FieldIdReader and FieldNameWriter are passed along
 * unchanged.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ExtraConfigTypeAdapter
  extends JsonTypeAdapter
  implements GeneratedAdapter
{
  private Gson gson;
  private FieldIdReader fieldNameReader;
  private FieldNameWriter fieldNameWriter;
  
  public ExtraConfigTypeAdapter(Gson paramGson, FieldIdReader paramFieldIdReader, FieldNameWriter paramFieldNameWriter)
  {
    this.gson = paramGson;
    this.fieldNameReader = paramFieldIdReader;
    this.fieldNameWriter = paramFieldNameWriter;
  }
  
  @Override
  public final Object read(JsonReader paramJsonReader)
    throws IOException
  {
    // skipValue consumes the null token that peek only inspected, so the caller's reader is left
    // past it.
    if (paramJsonReader.peek() == JsonToken.NULL)
    {
      paramJsonReader.skipValue();
      return null;
    }
    WheelAdConfigs localWheelAdConfigs = new WheelAdConfigs();
    localWheelAdConfigs.readFrom(this.gson, paramJsonReader, this.fieldNameReader);
    return localWheelAdConfigs;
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
    ((WheelAdConfigs)paramObject).writeTo(this.gson, paramJsonWriter, this.fieldNameWriter);
  }
}
