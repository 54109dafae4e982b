/*
 * Adapts GiftConfig to Gson's TypeAdapter read and write calls, delegating to readFrom and writeTo
 * with the Gson and indexers captured at construction.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GiftConfigAdapter extends JsonAdapterBase implements GeneratedAdapter
{
    private Gson gson;
    private FieldIdReader nameIndexer;
    private FieldNameWriter writeIndexer;

    public GiftConfigAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter)
    {
        this.gson = gson;
        this.nameIndexer = fieldIdReader;
        this.writeIndexer = fieldNameWriter;
        return;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException
    {
        GiftConfig giftConfig;
        // A null token is consumed and returns null, so a fresh GiftConfig is only built and
        // filled when the input holds an actual value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            giftConfig = null;
        } else {
            giftConfig = new GiftConfig();
            giftConfig.readFrom(this.gson, jsonReader, this.nameIndexer);
        }
        return giftConfig;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException
    {
        // Non-null objects are cast to GiftConfig, so passing another type throws
        // ClassCastException. null becomes a JSON null.
        if (obj != null) {
            ((GiftConfig) obj).writeTo(this.gson, jsonWriter, this.writeIndexer);
        } else {
            jsonWriter.nullValue();
        }
        return;
    }
}
