/*
 * Converts RewardConfig to and from JSON for Gson through the object's writeJson and readJson
 * methods, using the Gson, field id reader and field name writer set by the constructor. Null maps
 * to JSON null both ways.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShelfConfigAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null)
            out.nullValue();
        else
            ((RewardConfig)value).writeJson(gson, out, fieldWriter);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // The null token is skipped so the reader moves past it, and null is returned rather than
        // a fresh RewardConfig.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        else {
            RewardConfig deserialized = new RewardConfig();
            deserialized.readJson(gson, in, fieldReader);
            return deserialized;
        }
    }

    public ShelfConfigAdapter(Gson gson, FieldIdReader fieldReader, FieldNameWriter fieldWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.fieldWriter = fieldWriter;
    }

    private FieldNameWriter fieldWriter;
    private FieldIdReader fieldReader;
    private Gson gson;
}
