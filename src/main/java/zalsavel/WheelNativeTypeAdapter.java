/*
 * Gson adapter that turns a JSON object into a PrefetchSettings2 and back, handing the
 * field-by-field work to that class along with the field id reader and writer it was built with.
 * JSON null reads as null, and a null value writes as JSON null.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WheelNativeTypeAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
   private Gson gson;
   private FieldIdReader fieldIndexReader;
   private FieldNameWriter fieldIndexWriter;

   public WheelNativeTypeAdapter(Gson gson, FieldIdReader fieldIndexReader, FieldNameWriter fieldIndexWriter) {
      this.gson = gson;
      this.fieldIndexReader = fieldIndexReader;
      this.fieldIndexWriter = fieldIndexWriter;
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      PrefetchSettings2 settings;
      // skipValue consumes the null token so the reader moves past it.
      if(reader.peek() == JsonToken.NULL) {
         reader.skipValue();
         settings = null;
      } else {
         settings = new PrefetchSettings2();
         settings.read(this.gson, reader, this.fieldIndexReader);
      }

      return settings;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         PrefetchSettings2 settings = (PrefetchSettings2)value;
         settings.write(this.gson, writer, this.fieldIndexWriter);
      }
   }
}
