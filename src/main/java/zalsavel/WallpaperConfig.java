/*
 * Stores four wallpaper options as boxed values and maps them to and from a JSON object. readFrom
 * dispatches on the FieldIdReader id: 481 sets enabled, 210 experiment, 201 variation and 199
 * scale; any other id is skipped. writeTo emits enable, experiment, variation and scale in that
 * order, each through the adapter that AdapterResolver returns. Neither path checks GsonExpose.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class WallpaperConfig
{
  /**
   * Because the field is boxed, a JSON null read under its id is stored as null instead of being
   * ignored.
   */
  @JsonName(name="enable")
  public Boolean enabled;
  @JsonName(name="experiment")
  public String experiment;
  @JsonName(name="scale")
  public Float scale;
  @JsonName(name="variation")
  public String variation;
  
  /**
   * Fields absent from the object keep their prior values. When an id appears twice, the later
   * value wins: id 210 with "a" and then id 210 with "b" leaves experiment as "b".
   */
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
      default: 
        paramJsonReader.skipValue();
        break;
      case 481: 
        if (bool)
        {
          this.enabled = ((Boolean)paramGson.getAdapter(Boolean.class).read(paramJsonReader));
          break;
        }
        this.enabled = null;
        paramJsonReader.nextNull();
        break;
      case 210: 
        if (bool)
        {
          this.experiment = ((String)paramGson.getAdapter(String.class).read(paramJsonReader));
          break;
        }
        this.experiment = null;
        paramJsonReader.nextNull();
        break;
      case 201: 
        if (bool)
        {
          this.variation = ((String)paramGson.getAdapter(String.class).read(paramJsonReader));
          break;
        }
        this.variation = null;
        paramJsonReader.nextNull();
        break;
      case 199: 
        if (bool)
        {
          // Gson's Float adapter reads the JSON number and narrows it to a float.
          this.scale = ((Float)paramGson.getAdapter(Float.class).read(paramJsonReader));
          break;
        }
        this.scale = null;
        paramJsonReader.nextNull();
      }
    }
    paramJsonReader.endObject();
  }
  
  public final void writeTo(Gson paramGson, JsonWriter paramJsonWriter, FieldNameWriter paramFieldNameWriter)
    throws IOException
  {
    paramJsonWriter.beginObject();
    // these checks are always true, so null values are written as well
    if ((Object)this != this.enabled)
    {
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 523);
      // Boolean.class is used rather than the primitive type because enabled is boxed and may be
      // null.
      Class localClass1 = Boolean.class;
      Boolean localBoolean = this.enabled;
      AdapterResolver.resolve(paramGson, localClass1, localBoolean).write(paramJsonWriter, localBoolean);
    }
    if ((Object)this != this.experiment)
    {
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 10);
      Class localClass2 = String.class;
      String str1 = this.experiment;
      AdapterResolver.resolve(paramGson, localClass2, str1).write(paramJsonWriter, str1);
    }
    if ((Object)this != this.variation)
    {
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 19);
      Class localClass3 = String.class;
      String str2 = this.variation;
      AdapterResolver.resolve(paramGson, localClass3, str2).write(paramJsonWriter, str2);
    }
    if ((Object)this != this.scale)
    {
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 652);
      Class localClass4 = Float.class;
      Float localFloat = this.scale;
      AdapterResolver.resolve(paramGson, localClass4, localFloat).write(paramJsonWriter, localFloat);
    }
    paramJsonWriter.endObject();
  }
}
