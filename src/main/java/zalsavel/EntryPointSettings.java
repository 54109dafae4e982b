/*
 * Streams an int day count and a boolean visibility flag to and from a JSON object. Writing boxes
 * each primitive and looks up its adapter through AdapterResolver. Reading maps member names to
 * ids with FieldIdReader and unboxes what Gson's Integer or Boolean adapter returns.
 * GsonExpose.requireExpose gates both members in both directions.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class EntryPointSettings {
  @JsonFieldName(value="days_prior_to_show_end_soon_status")
  public int daysPriorToShowEndSoonStatus;
  @JsonFieldName(value="entry_points_visible")
  public boolean entryPointsVisible;

  public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException
  {
    writer.beginObject();
    if (!GsonExpose.requireExpose(gson))
    {
      // Primitives have no null state, so both members are written whenever the excluder check
      // passes, with 0 or false as defaults on a fresh instance.
      fieldNameWriter.writeFieldName(writer, 548);
      Class type = Integer.TYPE;
      Integer value = Integer.valueOf(this.daysPriorToShowEndSoonStatus);
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, type, value);
      adapter.write(writer, value);
    }
    if (!GsonExpose.requireExpose(gson))
    {
      fieldNameWriter.writeFieldName(writer, 152);
      Class type = Boolean.TYPE;
      Boolean value = Boolean.valueOf(this.entryPointsVisible);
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
          // Unknown ids break out of the switch and reach the skipValue below, so their values are
          // consumed.
          default:
            break;
          case 256:
            if (hasValue)
            {
              TypeAdapter adapter = gson.getAdapter(Boolean.class);
              Boolean visible = (Boolean)adapter.read(reader);
              this.entryPointsVisible = visible.booleanValue();
            }
            else
            {
              // A JSON null is consumed but leaves the primitive at its previous value, since an
              // int or boolean cannot hold null.
              reader.nextNull();
            }
            continue;
          case 629:
            if (hasValue)
            {
              TypeAdapter adapter = gson.getAdapter(Integer.class);
              Integer days = (Integer)adapter.read(reader);
              this.daysPriorToShowEndSoonStatus = days.intValue();
            }
            else
            {
              reader.nextNull();
            }
            continue;
        }
      }
      reader.skipValue();
    }
    reader.endObject();
  }
}
