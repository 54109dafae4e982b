/*
 * Reads and writes width and height as JSON ints. readFrom walks the object and passes each field
 * id to readIntField, which handles one value per call. writeTo emits width, then height. Both
 * paths are gated by GsonExpose.requireExpose: when it returns true, every value is skipped and an
 * empty object is written.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SizeSettings
{
  private int height;
  
  private int width;
  
  /**
   * Every branch must consume exactly one value, or readFrom's hasNext loop would misread the
   * leftover value as the next field name. Id 68 fills height and 409 fills width. A JSON null is
   * consumed and keeps the old value, which is 0 on a new instance.
   */
  private void readIntField(final Gson gson, final JsonReader jsonReader, final int i)
    throws IOException
  {
    boolean bool1;
    if (jsonReader.peek() != JsonToken.NULL) {
      bool1 = true;
    } else {
      bool1 = false;
    }
    if (!GsonExpose.requireExpose(gson))
    {
      switch (i)
      {
      case 68: 
        if (bool1)
        {
          this.height = ((Integer)gson.getAdapter(Integer.class).read(jsonReader)).intValue();
          return;
        }
        jsonReader.nextNull();
        return;
      case 409: 
        if (bool1)
        {
          this.width = ((Integer)gson.getAdapter(Integer.class).read(jsonReader)).intValue();
          return;
        }
        jsonReader.nextNull();
        return;
      default: 
        break;
      }
    }
    // unknown or excluded field
    jsonReader.skipValue();
  }
  
  public final void readFrom(Gson paramGson, JsonReader paramJsonReader, FieldIdReader paramFieldIdReader)
    throws IOException
  {
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext()) {
      readIntField(paramGson, paramJsonReader, paramFieldIdReader.readFieldId(paramJsonReader));
    }
    paramJsonReader.endObject();
  }
  
  public final void writeTo(Gson paramGson, JsonWriter paramJsonWriter, FieldNameWriter paramFieldNameWriter)
    throws IOException
  {
    paramJsonWriter.beginObject();
    if (!GsonExpose.requireExpose(paramGson))
    {
      // The written ids, 129 for width and 321 for height, are separate from the read ids 409 and
      // 68.
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 129);
      Class localClass = Integer.TYPE;
      Integer localInteger = Integer.valueOf(this.width);
      AdapterResolver.resolve(paramGson, localClass, localInteger).write(paramJsonWriter, localInteger);
    }
    if (!GsonExpose.requireExpose(paramGson))
    {
      paramFieldNameWriter.writeFieldName(paramJsonWriter, 321);
      Class localClass = Integer.TYPE;
      Integer localInteger = Integer.valueOf(this.height);
      AdapterResolver.resolve(paramGson, localClass, localInteger).write(paramJsonWriter, localInteger);
    }
    paramJsonWriter.endObject();
  }
}
