/*
 * Reads and writes the wheel's on/off switch and slot list as JSON using numeric field ids, in the
 * same way as WheelAdConfigs. readFrom fills enabled for id 481 and wheelSlots for id 519 and
 * skips other values. writeTo writes enabled under 523 and the slot list under 353, using
 * WheelSlotListType to keep the list's element type.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class WheelConfig {
   @SerializedName("enable")
   public boolean enabled;
   @SerializedName("wheel_slots")
   public List<ValueRate> wheelSlots;

   public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
      reader.beginObject();

      while(true) {
         while(reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            boolean notNull;
            if(reader.peek() != JsonToken.NULL) {
               notNull = true;
            } else {
               notNull = false;
            }

            // When requireExpose holds, every value is skipped and both fields keep their values.
            if(!GsonExpose.requireExpose(gson)) {
               if(fieldId != 481) {
                  if(fieldId != 519) {
                     reader.skipValue();
                     continue;
                  }

                  if(notNull) {
                     this.wheelSlots = (List)gson.getAdapter(new WheelSlotListType()).read(reader);
                     continue;
                  }

                  this.wheelSlots = null;
                  reader.nextNull();
                  continue;
               }

               if(notNull) {
                  // enabled is primitive, so a JSON null is consumed in the branch below and
                  // leaves it unchanged rather than setting it to false.
                  this.enabled = ((Boolean)gson.getAdapter(Boolean.class).read(reader)).booleanValue();
                  continue;
               }

               reader.nextNull();
               continue;
            }

            reader.skipValue();
         }

         reader.endObject();
         return;
      }
   }

   public final void writeTo(Gson gson, JsonWriter writer, FieldNameWriter fieldWriter) throws IOException {
      writer.beginObject();
      if(!GsonExpose.requireExpose(gson)) {
         fieldWriter.writeFieldId(writer, 523);
         // Boolean.TYPE is the primitive boolean class, matching the field's declared type;
         // enabled is always written when requireExpose is false.
         Class<Boolean> enabledType = Boolean.TYPE;
         Boolean enabledValue = this.enabled;
         AdapterResolver.forClass(gson, enabledType, enabledValue).write(writer, enabledValue);
      }

      if(this != this.wheelSlots && !GsonExpose.requireExpose(gson)) {
         fieldWriter.writeFieldId(writer, 353);
         WheelSlotListType slotListType = new WheelSlotListType();
         List<ValueRate> slots = this.wheelSlots;
         AdapterResolver.forType(gson, slotListType, slots).write(writer, slots);
      }

      writer.endObject();
   }
}
