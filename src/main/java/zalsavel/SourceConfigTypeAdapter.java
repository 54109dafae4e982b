/*
 * Connects SourceConfig to Gson's streaming API. read maps a JSON null to Java null and otherwise
 * fills a new SourceConfig through readFrom. write emits a JSON null for a null object and
 * otherwise calls writeTo. The stored Gson, FieldIdReader and FieldNameWriter are forwarded so the
 * nested MangaSettings uses the same ones.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SourceConfigTypeAdapter
  extends JsonTypeAdapter
  implements GeneratedAdapter
{
  private Gson gson;
  private FieldIdReader fieldNameReader;
  private FieldNameWriter fieldNameWriter;
  
  public SourceConfigTypeAdapter(Gson paramGson, FieldIdReader paramFieldIdReader, FieldNameWriter paramFieldNameWriter)
  {
    this.gson = paramGson;
    this.fieldNameReader = paramFieldIdReader;
    this.fieldNameWriter = paramFieldNameWriter;
  }
  
  @Override
  public final Object read(JsonReader paramJsonReader)
    throws IOException
  {
    // peek leaves the null in place, so skipValue consumes it before null is returned.
    if (paramJsonReader.peek() == JsonToken.NULL)
    {
      paramJsonReader.skipValue();
      return null;
    }
    SourceConfig localSourceConfig = new SourceConfig();
    localSourceConfig.readFrom(this.gson, paramJsonReader, this.fieldNameReader);
    return localSourceConfig;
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
    ((SourceConfig)paramObject).writeTo(this.gson, paramJsonWriter, this.fieldNameWriter);
  }
}
