/*
 * Reads and writes a JSON object that holds a single boolean flag. readFrom matches only id 481 to
 * enabled and skips every other id. writeTo always writes the flag under id 523, boxing it for the
 * adapter that AdapterResolver picks.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EnableOnlySettings
{
  @JsonName(name="enable")
  public boolean enabled;
  
  public final void readFrom(Gson gson, JsonReader jsonReader, FieldIdReader fieldNameReader)
    throws IOException
  {
    jsonReader.beginObject();
    while (jsonReader.hasNext())
    {
      int nameInt = fieldNameReader.readFieldId(jsonReader);
      boolean bool;
      if (jsonReader.peek() != JsonToken.NULL) {
        bool = true;
      } else {
        bool = false;
      }
      switch (nameInt)
      {
      default: 
        jsonReader.skipValue();
        break;
      case 481: 
        if (bool)
        {
          enabled = ((Boolean)gson.getAdapter(Boolean.class).read(jsonReader)).booleanValue();
          break;
        }
        // A JSON null is consumed but leaves enabled as it was, which is false on a new instance,
        // because a primitive cannot hold null.
        jsonReader.nextNull();
      }
    }
    jsonReader.endObject();
  }
  
  public final void writeTo(Gson paramGson, JsonWriter paramJsonWriter, FieldNameWriter fieldNameWriter)
    throws IOException
  {
    paramJsonWriter.beginObject();
    fieldNameWriter.writeFieldName(paramJsonWriter, 523);
    // The adapter is looked up for the primitive boolean class rather than Boolean.class, matching
    // the field's declared type.
    Class localClass = Boolean.TYPE;
    Boolean localBoolean = Boolean.valueOf(this.enabled);
    AdapterResolver.resolve(paramGson, localClass, localBoolean).write(paramJsonWriter, localBoolean);
    paramJsonWriter.endObject();
  }
}
