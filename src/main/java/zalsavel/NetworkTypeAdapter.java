/*
 * Converts NetworkType constants to and from JSON by numeric id. write maps each of five constants
 * to an id and hands it to the FieldNameWriter's writeValue. read asks the FieldIdReader for a
 * value id and returns the matching constant.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType;

import java.io.IOException;

public final class NetworkTypeAdapter extends JsonTypeAdapter implements GeneratedTypeAdapter {
    private Gson gson;
    private FieldIdReader nameReader;
    private FieldNameWriter nameWriter;

    public NetworkTypeAdapter(Gson gson, FieldIdReader nameReader, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameReader = nameReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        // Any other non-null value keeps -1 and is still written through writeValue.
        int i = -1;
        if (obj == NetworkType.IRONSOURCE) {
            i = 330;
        } else if (obj == NetworkType.TAPJOY) {
            i = 121;
        } else if (obj == NetworkType.FACEBOOK) {
            i = 592;
        } else if (obj == NetworkType.NATIVEX) {
            i = 443;
        } else if (obj == NetworkType.ADSCEND) {
            i = 287;
        }
        this.nameWriter.writeValue(writer, i);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The ids matched here differ from those used in write, so adding a constant means
        // updating both tables.
        switch (this.nameReader.readValueId(reader)) {
            case 78:
                return NetworkType.NATIVEX;
            case 263:
                return NetworkType.IRONSOURCE;
            case 383:
                return NetworkType.FACEBOOK;
            case 574:
                return NetworkType.TAPJOY;
            case 575:
                return NetworkType.ADSCEND;
            // Unrecognized ids, for example 100, yield null rather than an exception.
            default:
                return null;
        }
    }
}
