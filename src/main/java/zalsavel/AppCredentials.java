/*
 * Streams two string fields, appId and appKey, to and from a JSON object. write emits appId before
 * appKey, each under a numeric id resolved by FieldNameWriter. read maps each incoming member name
 * to an id through FieldIdReader and dispatches on it, so member order in the input does not
 * matter.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AppCredentials {
    
  @JsonFieldName(value="app_key")
  public String appKey;
  @JsonFieldName(value="app_id")
  public String appId;

  public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
    writer.beginObject();

    // A String is never this object, so both members are always written, null or not; this class
    // makes no excluder check.
    if ((Object) this != this.appId){
        fieldNameWriter.writeFieldName(writer, 235);
        String str = this.appId;
        TypeAdapter adapter = AdapterResolver.adapterFor(gson, String.class, str);
        adapter.write(writer, str);
    }
    
    if ((Object) this != this.appKey){
        fieldNameWriter.writeFieldName(writer, 169);
        String str = this.appKey;
        TypeAdapter adapter = AdapterResolver.adapterFor(gson, String.class, str);
        adapter.write(writer, str);
    }
    
    writer.endObject();
  }

  public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
        int fieldId = fieldIdReader.readFieldId(reader);
        boolean hasValue = reader.peek() != JsonToken.NULL;

        // No GsonExpose check guards reading here: known ids are filled, and a JSON null resets
        // the field to null.
        switch (fieldId)
        {
        case 362:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(String.class);
            this.appKey = ((String)adapter.read(reader));
          }
          else
          {
            this.appKey = null;
            reader.nextNull();
          }
          break;
        case 548:
          if (hasValue)
          {
            TypeAdapter adapter = gson.getAdapter(String.class);
            this.appId = ((String)adapter.read(reader));
          }
          else
          {
            this.appId = null;
            reader.nextNull();
          }
          break;
        // Unknown ids must still consume their value, or the next readFieldId would land on a
        // value instead of a name.
        default:
          reader.skipValue();
        }
    }
    reader.endObject();
  }
}
