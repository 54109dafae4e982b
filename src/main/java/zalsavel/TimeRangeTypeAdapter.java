/*
 * Gson adapter that stores TimeRange as integer ids through the supplied FieldNameWriter and reads
 * them back through FieldIdReader, rather than by the @JsonName strings.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TimeRangeTypeAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader reader;
    private FieldNameWriter writer;

    public TimeRangeTypeAdapter(Gson gson, FieldIdReader reader, FieldNameWriter writer) {
        super();
        this.gson = gson;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // MONTH, WEEK and DAY write 362, 490 and 616; any other non-null value writes -1, and
            // null writes JSON null.
            writer.writeValue(out, value == TimeRange.MONTH ? 362
                    : value == TimeRange.WEEK ? 490
                    : value == TimeRange.DAY ? 616
                    : -1);
        }
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // Read ids are their own table: 225 gives DAY, 420 gives WEEK and 658 gives MONTH. Any
        // other id returns null instead of throwing.
        switch (reader.readValueId(in)) {
            case 225:
                return TimeRange.DAY;
            case 420:
                return TimeRange.WEEK;
            case 658:
                return TimeRange.MONTH;
            default:
                return null;
        }
    }
}
