/*
 * Adapts InterstitialConfig2 to Gson's TypeAdapter read and write calls, delegating to readFrom
 * and writeTo with the Gson and indexers given at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class InterstitialConfig2Adapter extends JsonAdapterBase implements GeneratedAdapter
{
    private Gson gson;
    private FieldIdReader nameIndexer;
    private FieldNameWriter writeIndexer;

    public InterstitialConfig2Adapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter)
    {
        this.gson = gson;
        this.nameIndexer = fieldIdReader;
        this.writeIndexer = fieldNameWriter;
        return;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException
    {
        InterstitialConfig2 in;
        // A JSON null is consumed and answered with null. Any other value gets a new
        // InterstitialConfig2, filled by readFrom using the stored id reader.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            in = null;
        } else {
            in = new InterstitialConfig2();
            in.readFrom(this.gson, jsonReader, this.nameIndexer);
        }
        return in;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException
    {
        // The object is cast to InterstitialConfig2 before writeTo, so another type throws
        // ClassCastException. null is written as JSON null.
        if (obj != null) {
            ((InterstitialConfig2) obj).writeTo(this.gson, jsonWriter, this.writeIndexer);
        } else {
            jsonWriter.nullValue();
        }
        return;
    }
}
