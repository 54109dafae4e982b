/*
 * Maps MangaField constants to and from JSON by numeric name id. write picks an id for each
 * constant and passes it to FieldNameWriter.writeIndex, while read asks
 * FieldIdReader.readFieldIndex for an id and switches it back to a constant. Unlike the model
 * adapters, no object is created or delegated to; the mapping lives entirely in these two methods.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MangaFieldAdapter extends JsonTypeAdapter implements GeneratedAdapter {
    private Gson gson;
    private FieldIdReader nameIndex;
    private FieldNameWriter nameWriter;

    public MangaFieldAdapter(Gson gson, FieldIdReader nameIndex, FieldNameWriter nameWriter) {
        this.gson = gson;
        this.nameIndex = nameIndex;
        this.nameWriter = nameWriter;
    }

    // Enum constants are written as indices into the shared name table.
    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // -1 is passed on only when value is some object other than the six MangaField
            // constants, since each constant sets its own id below; for example READ_DATE sends
            // 254.
            int nameId = -1;
            if (value == MangaField.READ_DATE) {
                nameId = 254;
            } else if (value == MangaField.LAST_UPDATED) {
                nameId = 393;
            } else if (value == MangaField.LAST_MODIFIED) {
                nameId = 350;
            } else if (value == MangaField.AUTHOR) {
                nameId = 336;
            } else if (value == MangaField.READ_DATE_LEGACY) {
                nameId = 109;
            } else if (value == MangaField.NAME) {
                nameId = 424;
            }
            this.nameWriter.writeIndex(writer, nameId);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Object result;
        // Any id without a case, including one read for an unknown name, yields null rather than
        // an exception; for example an id of 22 gives NAME.
        switch (this.nameIndex.readFieldIndex(reader)) {
            case 22:
                result = MangaField.NAME;
                break;
            case 73:
                result = MangaField.READ_DATE;
                break;
            case 287:
                result = MangaField.READ_DATE_LEGACY;
                break;
            case 186:
                result = MangaField.LAST_MODIFIED;
                break;
            case 631:
                result = MangaField.LAST_UPDATED;
                break;
            case 345:
                result = MangaField.AUTHOR;
                break;
            default:
                result = null;
        }
        return (MangaField) result;
    }
}
