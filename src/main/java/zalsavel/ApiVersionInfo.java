/*
 * Streams one string field to and from a JSON object by hand. write emits the member under a
 * numeric id passed to FieldNameWriter, and read turns each member name into an id with
 * FieldIdReader, then either fills the field or skips the value.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ApiVersionInfo {
  
    @JsonFieldName(value="api_version")
    public String apiVersion;

  public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
    writer.beginObject();

    // A String can never be the same object as this instance, so this identity test always passes
    // and a null apiVersion is still written; only GsonExpose.requireExpose can drop the member.
    if (((Object) this != this.apiVersion) && (!GsonExpose.requireExpose(gson))){
      fieldNameWriter.writeFieldName(writer, 327);
      Class type = String.class;
      String str = this.apiVersion;
      TypeAdapter adapter = AdapterResolver.adapterFor(gson, type, str);
      adapter.write(writer, str);
    }
    writer.endObject();
  }

  public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()){
        int fieldId = fieldIdReader.readFieldId(reader);
        boolean hasValue = reader.peek() != JsonToken.NULL;

        // with the excluder flag set, every value is skipped
        if (!GsonExpose.requireExpose(gson))
            switch (fieldId){
            case 5:
                if (hasValue){
                TypeAdapter adapter = gson.getAdapter(String.class);
                this.apiVersion = ((String)adapter.read(reader));
                }else{
                this.apiVersion = null;
                reader.nextNull();
                }
             // continue bypasses the skipValue below, which consumes values for ids with no case
             // and every value on the excluder path.
             continue;
            }
        reader.skipValue();
    }
    reader.endObject();
  }
}
