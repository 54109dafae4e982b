/*
 * Serializes three strings, an int counter and a boolean flag into a JSON object and back. The
 * fields are private, so only these two methods read or fill them. write emits title, subtitle,
 * count, label and enabled in that order, each under an id from FieldNameWriter. read dispatches
 * on ids from FieldIdReader regardless of member order. GsonExpose.requireExpose gates every
 * member in both directions, so with that flag set the output is an empty object and input leaves
 * the fields untouched.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ProfileSettings {
  private int count;
  private boolean enabled;
  private String label,title,subtitle;

  public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter)
    throws IOException
  {
    writer.beginObject();
    // A String is never this object, so a null title still writes its name and only the excluder
    // check can omit it; the same holds for subtitle and label.
    if (((Object) this != this.title) && (!GsonExpose.requireExpose(gson)))
    {
      fieldNameWriter.writeFieldName(writer, 311);
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, String.class, this.title);
      adapter.write(writer, this.title);
    }
    if (((Object) this != this.subtitle) && (!GsonExpose.requireExpose(gson)))
    {
      fieldNameWriter.writeFieldName(writer, 439);
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, String.class, this.subtitle);
      adapter.write(writer, this.subtitle);
    }
    // count and enabled are primitives and are always boxed before the adapter lookup; for
    // example, count 3 is passed as Integer 3 to the adapter resolved for Integer.TYPE.
    if (!GsonExpose.requireExpose(gson))
    {
      fieldNameWriter.writeFieldName(writer, 226);
      Class type = Integer.TYPE;
      Integer value = Integer.valueOf(this.count);
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, type, value);
      adapter.write(writer, value);
    }
    if (((Object) this != this.label) && (!GsonExpose.requireExpose(gson)))
    {
      fieldNameWriter.writeFieldName(writer, 72);
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, String.class, this.label);
      adapter.write(writer, this.label);
    }
    if (!GsonExpose.requireExpose(gson))
    {
      fieldNameWriter.writeFieldName(writer, 523);
      Class type = Boolean.TYPE;
      Boolean value = Boolean.valueOf(this.enabled);
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, type, value);
      adapter.write(writer, value);
    }
    writer.endObject();
  }

  public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException
  {
    reader.beginObject();
    while (reader.hasNext())
    {
      int fieldId = fieldIdReader.readFieldId(reader);
      boolean hasValue = reader.peek() != JsonToken.NULL;
      // with the excluder flag set, every value is skipped
      if (!GsonExpose.requireExpose(gson))
      {
        switch (fieldId)
        {
          // Ids without a case break out to the skipValue after the switch.
          default:
            break;
          case 58:
            if (hasValue)
            {
              TypeAdapter adapter = gson.getAdapter(Integer.class);
              Integer value = (Integer)adapter.read(reader);
              this.count = value.intValue();
            }
            else
            {
              // A null for a primitive is consumed and the field keeps its old value, while a null
              // for a string field sets that field to null.
              reader.nextNull();
            }
            continue;
          case 634:
            if (hasValue)
            {
              TypeAdapter adapter = gson.getAdapter(String.class);
              this.subtitle = (String)adapter.read(reader);
            }
            else
            {
              this.subtitle = null;
              reader.nextNull();
            }
            continue;
          case 460:
            if (hasValue)
            {
              TypeAdapter adapter = gson.getAdapter(String.class);
              this.title = (String)adapter.read(reader);
            }
            else
            {
              this.title = null;
              reader.nextNull();
            }
            continue;
          case 481:
            if (hasValue)
            {
              TypeAdapter adapter = gson.getAdapter(Boolean.class);
              Boolean value = (Boolean)adapter.read(reader);
              this.enabled = value.booleanValue();
            }
            else
            {
              reader.nextNull();
            }
            continue;
          case 531:
            if (hasValue)
            {
              TypeAdapter adapter = gson.getAdapter(String.class);
              this.label = (String)adapter.read(reader);
            }
            else
            {
              this.label = null;
              reader.nextNull();
            }
            continue;
        }
      }
      // Reached only for unmatched ids or when the excluder flag is set; every handled case
      // continues past it.
      reader.skipValue();
    }
    reader.endObject();
  }
}
