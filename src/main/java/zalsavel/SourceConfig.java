/*
 * Wraps one MangaSettings value in a single-field JSON object. readFrom accepts only id 227 and
 * passes the nested object to Gson's MangaSettings adapter; it skips anything else. writeTo emits
 * that field under id 552. When GsonExpose.requireExpose(gson) returns true, readFrom skips every
 * field and writeTo writes an empty object.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SourceConfig
{
  @JsonName(name="rofmr_android_nab_source_config")
  public MangaSettings mangaSettings;
  
  public final void readFrom(Gson paramGson, JsonReader paramJsonReader, FieldIdReader paramFieldIdReader)
    throws IOException
  {
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext())
    {
      int i = paramFieldIdReader.readFieldId(paramJsonReader);
      boolean bool;
      if (paramJsonReader.peek() != JsonToken.NULL) {
        bool = true;
      } else {
        bool = false;
      }
      if (!GsonExpose.requireExpose(paramGson))
      {
        switch (i)
        {
        default: 
          break;
        // A JSON null clears mangaSettings and is consumed with nextNull. The continue then
        // bypasses the skipValue below, which would otherwise move past the following token.
        case 227: 
          if (bool)
          {
            this.mangaSettings = ((MangaSettings)paramGson.getAdapter(MangaSettings.class).read(paramJsonReader));
            continue;
          }
          this.mangaSettings = null;
          paramJsonReader.nextNull();
          continue;
        }
      }
      // unknown or excluded field
      paramJsonReader.skipValue();
    }
    paramJsonReader.endObject();
  }
  
  public final void writeTo(Gson paramGson, JsonWriter paramJsonWriter, FieldNameWriter paramFieldNameWriter)
    throws IOException
  {
    paramJsonWriter.beginObject();
    // always true, so the settings are written even when null
    if (((Object)this != this.mangaSettings) && (!GsonExpose.requireExpose(paramGson)))
    {
      // The field is written as id 552 but matched as 227 when read, so the two numbers are kept
      // separately.
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 552);
      Class localClass = MangaSettings.class;
      MangaSettings localMangaSettings = this.mangaSettings;
      AdapterResolver.resolve(paramGson, localClass, localMangaSettings).write(paramJsonWriter, localMangaSettings);
    }
    paramJsonWriter.endObject();
  }
}
