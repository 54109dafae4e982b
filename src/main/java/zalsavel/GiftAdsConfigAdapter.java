/*
 * Adapts GiftAdsConfig to Gson's TypeAdapter read and write calls. It passes the Gson, id reader
 * and name writer given at construction into the object's own readFrom and writeTo.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GiftAdsConfigAdapter extends JsonAdapterBase implements GeneratedAdapter
{
    private Gson gson;
    private FieldIdReader nameIndexer;
    private FieldNameWriter writeIndexer;

    public GiftAdsConfigAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter)
    {
        this.gson = gson;
        this.nameIndexer = fieldIdReader;
        this.writeIndexer = fieldNameWriter;
        return;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException
    {
        GiftAdsConfig in;
        // A JSON null is consumed with skipValue and yields null, so readFrom is only ever called
        // on a non-null value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            in = null;
        } else {
            in = new GiftAdsConfig();
            in.readFrom(this.gson, jsonReader, this.nameIndexer);
        }
        return in;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException
    {
        // A non-null object is cast to GiftAdsConfig, which throws ClassCastException for any
        // other type. A null is written as JSON null.
        if (obj != null) {
            ((GiftAdsConfig) obj).writeTo(this.gson, jsonWriter, this.writeIndexer);
        } else {
            jsonWriter.nullValue();
        }
        return;
    }
}
