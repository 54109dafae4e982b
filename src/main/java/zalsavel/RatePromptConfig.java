/*
 * Streams three settings, a nullable Boolean enable flag, an int open count and a string action,
 * to and from a JSON object. write emits enable, the count and the action in that order. read maps
 * each member name to an id through FieldIdReader and assigns by id, so input order is free. No
 * GsonExpose check appears here, so all three members are always written and every known id is
 * always read.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RatePromptConfig {
  @JsonFieldName(value="action_when_user_press_no")
  public String actionWhenUserPressNo;

  @JsonFieldName(value="enable")
  public Boolean enabled;
  @JsonFieldName(value="no_of_viewer_opens_until_prompt")
  public int opensUntilPrompt;

  public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException 
  {
    writer.beginObject();

    // enabled is a boxed Boolean, so its adapter is resolved for Boolean.class rather than the
    // primitive type. A Boolean is never this object, so a null value still reaches the writer.
    if ((Object) this != this.enabled){
      fieldNameWriter.writeFieldName(writer, 523);
      Boolean enabledValue = this.enabled;
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, Boolean.class, enabledValue);
      adapter.write(writer, enabledValue);
    }

    // The int count is written unconditionally, so a fresh instance writes 0.
    fieldNameWriter.writeFieldName(writer, 516);
    Class intType = Integer.TYPE;
    Integer opens = Integer.valueOf(this.opensUntilPrompt);
    TypeAdapter intAdapter = AdapterResolver.adapterFor(gson, intType, opens);
    intAdapter.write(writer, opens);

    if ((Object) this != this.actionWhenUserPressNo){
      fieldNameWriter.writeFieldName(writer, 187);
      String action = this.actionWhenUserPressNo;
      TypeAdapter stringAdapter = AdapterResolver.adapterFor(gson, String.class, action);
      stringAdapter.write(writer, action);
    }

    writer.endObject();
  }

  public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException 
  {
    reader.beginObject();

    while (reader.hasNext()){
        int fieldId = fieldIdReader.readFieldId(reader);
        boolean hasValue = reader.peek() != JsonToken.NULL;

        switch (fieldId)
        {
        // Unknown ids skip their value, which keeps the reader aligned on the next member name.
        default:
          reader.skipValue();
          break;
        case 356:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(String.class);
            this.actionWhenUserPressNo = ((String)adapter.read(reader));
          }
          else
          {
            this.actionWhenUserPressNo = null;
            reader.nextNull();
          }
          break;
        case 481:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(Boolean.class);
            this.enabled = ((Boolean)adapter.read(reader));
          }
          else
          {
            this.enabled = null;
            reader.nextNull();
          }
          break;
        case 583:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(Integer.class);
            this.opensUntilPrompt = ((Integer)adapter.read(reader)).intValue();
          }
          else
          {
            // A null count is consumed and the previous int remains, whereas a null enable clears
            // enabled to null.
            reader.nextNull();
          }
          break;
        }
    }
    reader.endObject();
  }
}
