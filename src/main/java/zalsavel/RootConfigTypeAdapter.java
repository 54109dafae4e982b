/*
 * Connects FeatureToggle to Gson's streaming API through its fromJson and toJson methods. A JSON
 * null reads as Java null, and a null object is written as a JSON null. The Gson, FieldIdReader
 * and FieldNameWriter passed to the constructor are stored and handed to those methods unchanged.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RootConfigTypeAdapter
  extends JsonTypeAdapter
  implements GeneratedAdapter
{
  private Gson gson;
  private FieldIdReader fieldNameReader;
  private FieldNameWriter fieldNameWriter;
  
  public RootConfigTypeAdapter(Gson paramGson, FieldIdReader paramFieldIdReader, FieldNameWriter paramFieldNameWriter)
  {
    this.gson = paramGson;
    this.fieldNameReader = paramFieldIdReader;
    this.fieldNameWriter = paramFieldNameWriter;
  }
  
  @Override
  public final Object read(JsonReader paramJsonReader)
    throws IOException
  {
    // peek only inspects the token, so skipValue must consume the null to advance the reader past
    // it.
    if (paramJsonReader.peek() == JsonToken.NULL)
    {
      paramJsonReader.skipValue();
      return null;
    }
    FeatureToggle localFeatureToggle = new FeatureToggle();
    localFeatureToggle.fromJson(this.gson, paramJsonReader, this.fieldNameReader);
    return localFeatureToggle;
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
    ((FeatureToggle)paramObject).toJson(this.gson, paramJsonWriter, this.fieldNameWriter);
  }
}
