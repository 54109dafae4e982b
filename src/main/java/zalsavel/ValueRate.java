/*
 * Holds a typed rate entry, made of a type string, a float rate and an int value, and reads and
 * writes it as a JSON object by hand through Gson's streaming API. Within these methods, keys are
 * matched by the numeric ids from FieldIdReader and written through FieldNameWriter. When
 * GsonExpose.requireExpose is true, reading skips every value and writing yields an empty object.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ValueRate {

    @JsonName(value = "type")
    public String type;

    @JsonName(value = "rate")
    public float rate;

    @JsonName(value = "value")
    public int value;

    public ValueRate() {
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readId(reader);
            if (GsonExpose.requireExpose(gson)) {
                reader.skipValue();
                continue;
            }
            switch (fieldId) {
                case 222:
                    // A JSON null leaves value unchanged, since an int cannot be null.
                    if (reader.peek() != JsonToken.NULL) {
                        value = ((Integer)gson.getAdapter(Integer.class).read(reader));
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 456:
                    if (reader.peek() != JsonToken.NULL) {
                        type = (String)gson.getAdapter(String.class).read(reader);
                    } else {
                        // Type, the only reference field, is the only one set to null when the
                        // input holds null.
                        type = null;
                        reader.nextNull();
                    }
                    break;
                case 243:
                    if (reader.peek() != JsonToken.NULL) {
                        // The boxed Float is unboxed explicitly, so a JSON number such as 1.5
                        // gives rate 1.5f.
                        rate = ((Float)gson.getAdapter(Float.class).read(reader)).floatValue();
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unrecognised ids skip their value, and as the last case this needs no break.
                    reader.skipValue();
            }
        }
        reader.endObject();
    }

    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // The type block runs whether or not type is null.
        if ((Object) this != this.type && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 380);
            String typeValue = this.type;
            GsonAdapters.forClass(gson, String.class, typeValue).write(writer, typeValue);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 436);
            Float rateValue = this.rate;
            // Rate and value are boxed because the adapters work on objects. Fields are always
            // written in the fixed order type, rate, value.
            GsonAdapters.forClass(gson, float.class, rateValue).write(writer, rateValue);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(writer, 373);
            Integer intValue = this.value;
            GsonAdapters.forClass(gson, int.class, intValue).write(writer, intValue);
        }
        writer.endObject();
    }
}
