/*
 * Holds the three wheel ad settings and copies them to and from JSON with streaming loops driven
 * by numeric field ids. readFrom asks fieldIdReader for an id for each name, fills config,
 * interstitial or nativeAd for three ids and skips every other value. writeTo emits its own id for
 * each field through fieldWriter and lets AdapterResolver choose the adapter for each value. Both
 * methods consult GsonExpose.requireExpose(gson): when it holds, reading skips every value and
 * writing emits an empty object.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import com.google.gson.annotations.SerializedName;

public class WheelAdConfigs {
   @SerializedName("rofmr_android_wheel_config")
   public WheelConfig config;
   @SerializedName("rofmr_android_wheel_interstitial")
   public PlacementSettings2 interstitial;
   @SerializedName("rofmr_android_wheel_native")
   public PrefetchSettings2 nativeAd;

   /**
    * The outer loop body runs once: it drains all name/value pairs, closes the object and returns.
    * A field absent from the input keeps its current value.
    */
   public final void readFrom(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
      reader.beginObject();

      while(true) {
         while(reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            boolean notNull;
            // Peeked before dispatch so a JSON null can be consumed with nextNull and the field
            // cleared, instead of being handed to an adapter.
            if(reader.peek() != JsonToken.NULL) {
               notNull = true;
            } else {
               notNull = false;
            }

            if(!GsonExpose.requireExpose(gson)) {
               // Id 232 fills config, 312 fills interstitial and 556 fills nativeAd; for example,
               // a pair whose id is 312 and whose value is null sets interstitial to null.
               if(fieldId != 232) {
                  if(fieldId != 312) {
                     if(fieldId != 556) {
                        reader.skipValue();
                        continue;
                     }

                     if(notNull) {
                        this.nativeAd = (PrefetchSettings2)gson.getAdapter(PrefetchSettings2.class).read(reader);
                        continue;
                     }

                     this.nativeAd = null;
                     reader.nextNull();
                     continue;
                  }

                  if(notNull) {
                     this.interstitial = (PlacementSettings2)gson.getAdapter(PlacementSettings2.class).read(reader);
                     continue;
                  }

                  this.interstitial = null;
                  reader.nextNull();
                  continue;
               }

               if(notNull) {
                  this.config = (WheelConfig)gson.getAdapter(WheelConfig.class).read(reader);
                  continue;
               }

               this.config = null;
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
      // The identity test holds for any value of config, so the field is written, null included,
      // whenever requireExpose is false; the same holds for the two fields below.
      if((Object)this != this.config && !GsonExpose.requireExpose(gson)) {
         fieldWriter.writeFieldId(writer, 501);
         Class<WheelConfig> configType = WheelConfig.class;
         WheelConfig configValue = this.config;
         AdapterResolver.forClass(gson, configType, configValue).write(writer, configValue);
      }

      if((Object)this != this.interstitial && !GsonExpose.requireExpose(gson)) {
         fieldWriter.writeFieldId(writer, 356);
         Class<PlacementSettings2> interstitialType = PlacementSettings2.class;
         PlacementSettings2 interstitialValue = this.interstitial;
         AdapterResolver.forClass(gson, interstitialType, interstitialValue).write(writer, interstitialValue);
      }

      if((Object)this != this.nativeAd && !GsonExpose.requireExpose(gson)) {
         fieldWriter.writeFieldId(writer, 234);
         Class<PrefetchSettings2> nativeType = PrefetchSettings2.class;
         PrefetchSettings2 nativeValue = this.nativeAd;
         AdapterResolver.forClass(gson, nativeType, nativeValue).write(writer, nativeValue);
      }

      writer.endObject();
   }
}
