/*
 * Holds a product's name, currency, price and payments list and streams them as one JSON object.
 * Unlike its sibling classes, it never consults GsonExpose. write always emits price, and emits
 * each reference field unless that field is this object. read maps ids 22, 357, 233 and 665 to
 * name, price, currency and payments.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductInfo {
    @JsonKey(value = "name") private String name;
    @JsonKey(value = "currency") public String currency;
    @JsonKey(value = "price") public float price;
    /**
     * Starts as an empty list, so an object read without id 665 keeps it empty. An explicit JSON
     * null sets the field to null.
     */
    @JsonKey(value = "payments") public List<String> payments = new ArrayList();
    public final void write(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
        out.beginObject();
        if ((Object) this != name) {
            fieldWriter.writeFieldId(out, 424);
            AdapterResolver.adapterFor(gson, String.class, name).write(out, name);
        }
        // price is a primitive, so it has no check and is written on every call.
        fieldWriter.writeFieldId(out, 1);
        AdapterResolver.adapterFor(gson, float.class, price).write(out, price);
        if ((Object) this != currency) {
            fieldWriter.writeFieldId(out, 574);
            AdapterResolver.adapterFor(gson, String.class, currency).write(out, currency);
        }
        if (this != payments) {
            fieldWriter.writeFieldId(out, 455);
            AdapterResolver.adapterForType(gson, new StringListTypeToken4(), payments).write(out, payments);
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldReader.readFieldId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 22:
                    if (isNotNull) name = (String) gson.getAdapter(String.class).read(in);
                    else { name = null; in.nextNull(); }
                    break;
                case 357:
                    // A JSON null price is consumed and leaves price unchanged, which is 0.0 on a
                    // new instance.
                    if (isNotNull) price = (Float) gson.getAdapter(Float.class).read(in);
                    else { in.nextNull(); }
                    break;
                case 233:
                    if (isNotNull) currency = (String) gson.getAdapter(String.class).read(in);
                    else { currency = null; in.nextNull(); }
                    break;
                case 665:
                    if (isNotNull) payments = (List<String>) gson.getAdapter(new StringListTypeToken4()).read(in);
                    else { payments = null; in.nextNull(); }
                    break;
                // An unknown id has its whole value skipped, so the next iteration starts at a
                // field name.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
    }

}
