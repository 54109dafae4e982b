/*
 * Holds one nested WallpaperConfig and converts it to and from a JSON object with Gson's streaming
 * reader and writer. readFrom asks the FieldIdReader for an int id per field and acts only on id
 * 307. writeTo emits a single field under id 184 and hands the nested value to the adapter that
 * AdapterResolver returns. Neither path checks GsonExpose, unlike MangaSettings and SourceConfig.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AddonsConfig
{
  @JsonName(name="rofmr_android_addons_wallpaper_config")
  public WallpaperConfig wallpaperConfig;
  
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
      switch (i)
      {
      // Unknown ids have their whole value skipped, nested objects included, so extra fields never
      // stop the parse.
      default: 
        paramJsonReader.skipValue();
        break;
      case 307: 
        if (bool)
        {
          this.wallpaperConfig = ((WallpaperConfig)paramGson.getAdapter(WallpaperConfig.class).read(paramJsonReader));
          break;
        }
        // A JSON null clears the field, but it still has to be consumed with nextNull, or the next
        // loop pass would meet the null where it expects a field name.
        this.wallpaperConfig = null;
        paramJsonReader.nextNull();
      }
    }
    paramJsonReader.endObject();
  }
  
  public final void writeTo(Gson paramGson, JsonWriter paramJsonWriter, FieldNameWriter paramFieldNameWriter)
    throws IOException
  {
    paramJsonWriter.beginObject();
    // always true, so the config is written even when null
    if ((Object)this != this.wallpaperConfig)
    {
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 184);
      Class localClass = WallpaperConfig.class;
      WallpaperConfig localWallpaperConfig = this.wallpaperConfig;
      AdapterResolver.resolve(paramGson, localClass, localWallpaperConfig).write(paramJsonWriter, localWallpaperConfig);
    }
    paramJsonWriter.endObject();
  }
}
